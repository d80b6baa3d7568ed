package ZendeLia;

/**
 * A table of a connection: a sheet of the workbook.
 */
public class TableInfo {
  private final String name;

  public TableInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
