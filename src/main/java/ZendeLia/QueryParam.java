package ZendeLia;

/**
 * One name and value pair of a request's query string, or of the Drive client's SearchQueries.
 */
public class QueryParam
{
  private String name;
  private String value;

  public QueryParam(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }
}
