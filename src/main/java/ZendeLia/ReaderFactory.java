package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes readers over data items: each item becomes a row holding, for each column of the
 * schema, the item's attribute of the column's name.
 */
public class ReaderFactory {
  private final ConnectionInfo context;
  private final DataRequest request;

  /**
   * The request is the one readers answer when create is given none; it may be null.
   */
  public ReaderFactory(ConnectionInfo context, DataRequest request) {
    this.context = context;
    this.request = request;
  }

  public ResultSetReader create(TableSchema schema, List<DataItem> items, ConnectionDescriptor connection) {
    return create(request, schema, items, connection);
  }

  /**
   * With a request, the reader is a SchemaReader: its columns answer that request.
   */
  public ResultSetReader create(DataRequest request, TableSchema schema, List<DataItem> items, ConnectionDescriptor connection) {
    ColumnDefinition[] columns = schema.getColumns();
    List<Object[]> rows = new ArrayList<Object[]>();
    for (DataItem item : items) {
      Object[] row = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        row[i] = item.getAttribute(columns[i].getName());
      }
      rows.add(row);
    }
    return request == null ? new ListResultReader(context, columns, rows) : new SchemaReader(context, columns, rows);
  }
}
