package ZendeLia;

import java.sql.Types;
import java.util.List;

/**
 * Builds result columns from schema rows: each row's "name" attribute names a column, and its
 * "type" attribute, a java.sql.Types code, gives the type (VARCHAR when absent).
 */
public class ColumnBuilder {

  public static ColumnDefinition[] fromSchemaItems(ConnectionInfo context, ConnectionSettings settings, List<DataItem> items) {
    ColumnDefinition[] columns = new ColumnDefinition[items.size()];
    for (int i = 0; i < columns.length; i++) {
      DataItem item = items.get(i);
      String name = item.getAttribute("name");
      columns[i] = new ColumnDefinitionImpl(i, null, null, null, name, name, name,
          OsUtil.toInt(item.getAttribute("type"), Types.VARCHAR), 0, 0, 0, 0,
          false, false, false, true, true, false, false, null, null, null);
    }
    return columns;
  }
}
