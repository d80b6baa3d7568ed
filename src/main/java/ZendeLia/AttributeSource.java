package ZendeLia;

/**
 * Something whose attributes are read by name, such as a row an operation reports.
 */
public interface AttributeSource {

  /**
   * The attribute's value, or null when it is absent.
   */
  String getAttribute(String name);

  /**
   * The values of the row.
   */
  Object[] getValues() throws DataException;
}
