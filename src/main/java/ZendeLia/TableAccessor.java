package ZendeLia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The temporary tables of a connection, such as the rows of a batch (Orders#TEMP), and what the
 * operations record for them. Table and property names ignore case.
 */
public class TableAccessor {
  private final Map<String, List<RowParams>> tables =
      new TreeMap<String, List<RowParams>>(String.CASE_INSENSITIVE_ORDER);
  private final Map<String, List<Object>> properties =
      new TreeMap<String, List<Object>>(String.CASE_INSENSITIVE_ORDER);
  private ColumnDefinition[] columns;

  /**
   * Adds a row to the table, making the table when it is new.
   */
  public void addRow(String table, RowParams row) {
    tables.computeIfAbsent(table, k -> new ArrayList<RowParams>()).add(row);
  }

  /**
   * The rows of the table in the order they came; none when there is no such table.
   */
  public RowParams[] getRows(String table) {
    List<RowParams> rows = tables.get(table);
    return rows == null ? new RowParams[0] : rows.toArray(new RowParams[0]);
  }

  /**
   * Sets the columns of what is recorded next; null leaves each record to its own header.
   */
  public void setColumns(ColumnDefinition[] columns) {
    this.columns = columns;
  }

  /**
   * Records a value under the name; each call adds one, such as one LastResultInfo per row.
   */
  public void setProperty(String name, Object value) {
    properties.computeIfAbsent(name, k -> new ArrayList<Object>()).add(value);
  }

  /**
   * The values recorded under the name, in order.
   */
  public List<Object> getProperty(String name) {
    return properties.getOrDefault(name, new ArrayList<Object>());
  }
}
