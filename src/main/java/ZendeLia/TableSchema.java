/*
 * Holds the column definitions of a result.
 */
package ZendeLia;

/**
 * The columns of a result.
 */
public class TableSchema {
  private final ColumnDefinition[] columns;

  public TableSchema(ColumnDefinition[] columns) {
    this.columns = columns;
  }

  public ColumnDefinition[] getColumns() {
    return columns;
  }

  /**
   * Empty both when no array was given and when the array has no columns.
   */
  public boolean isEmpty() {
    return columns == null || columns.length == 0;
  }
}
