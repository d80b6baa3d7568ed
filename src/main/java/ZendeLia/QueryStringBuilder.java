package ZendeLia;

import java.util.List;

/**
 * Reads what the operations need from a query: whether it is a batch, the temporary table of the
 * batch, its table's columns and the items of its select list.
 */
public class QueryStringBuilder {

  /**
   * True when the query takes its rows from a temporary table, whose name ends in #TEMP (as
   * Orders#TEMP).
   */
  public static boolean isBatchQuery(QueryInfo queryInfo) throws DataException {
    String source = queryInfo.getSourceTable();
    return source != null && source.toUpperCase().endsWith("#TEMP");
  }

  /**
   * The temporary table the batch's rows come from.
   */
  public static String getTableName(QueryInfo queryInfo) throws DataException {
    return queryInfo.getSourceTable();
  }

  /**
   * The table's columns; a workbook has no catalogs or schemas.
   */
  public static ColumnList getColumnList(ConnectionSettings connection, String catalog,
      String schema, String table) throws Exception {
    return new ColumnList(ColumnMetadata.getColumns(connection, table, null, null));
  }

  public static ColumnDefinition[] getColumns(ConnectionSettings connection, String table)
      throws Exception {
    return ColumnMetadata.getColumns(connection, table, null, null);
  }

  /**
   * The item of the list with the name, or null; case counts only when caseSensitive.
   */
  public static QueryItem findQueryItem(List<QueryItem> items, String name, boolean caseSensitive) {
    for (QueryItem item : items) {
      if (caseSensitive ? name.equals(item.getName()) : name.equalsIgnoreCase(item.getName())) {
        return item;
      }
    }
    return null;
  }
}
