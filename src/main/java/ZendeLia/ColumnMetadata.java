package ZendeLia;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The columns of a connection's table, read from its sheet (a name of DefineTables gives its
 * sheet): first the RowId (the sheet row number), then one column per sheet column. When the
 * sheet has a header (WorkbookOperation.hasHeader) its first row names them, else their letters
 * do; each column's internal name is its letter. The type is the one its values share (DOUBLE,
 * BOOLEAN or TIMESTAMP), VARCHAR when they differ or are text.
 */
public class ColumnMetadata {

  public static ColumnDefinition[] getColumns(ConnectionSettings connection, String target,
      String function, String sql) throws Exception {
    RowParams sheet = new RowParams();
    String defined = ExcelOpenOperation.defineTables(connection, sheet).get(target.toLowerCase());
    sheet.put("sheet", defined == null ? target : defined);
    sheet.put("headerlocation", ExcelOpenOperation.headerLocation(connection));
    List<Object[]> rows = readSheet(connection.getWorkbookPath(), sheet.get("sheet").split("#")[0]);
    boolean header = WorkbookOperation.hasHeader(sheet);
    int width = 0;
    for (Object[] row : rows) {
      width = Math.max(width, row.length - 1);
    }
    ColumnDefinition[] columns = new ColumnDefinition[width + 1];
    columns[0] = column(0, target, ExcelOpenOperation.rowIdColumn, ExcelOpenOperation.rowIdColumn,
        Types.INTEGER);
    for (int c = 1; c <= width; c++) {
      String letter = ExcelHelper.columnIndexToName(c - 1);
      Object name = header && !rows.isEmpty() && c < rows.get(0).length ? rows.get(0)[c] : null;
      int type = 0;
      for (int r = header ? 1 : 0; r < rows.size(); r++) {
        Object value = c < rows.get(r).length ? rows.get(r)[c] : null;
        int valueType = value instanceof Double ? Types.DOUBLE : value instanceof Boolean
            ? Types.BOOLEAN : value instanceof ParentScope ? Types.TIMESTAMP : Types.VARCHAR;
        type = value == null || type == valueType ? type : type == 0 ? valueType : Types.VARCHAR;
      }
      columns[c] = column(c, target, name == null ? letter : name.toString(), letter,
          type == 0 ? Types.VARCHAR : type);
    }
    return columns;
  }

  /**
   * Leaves the copied request properties as they are: a download takes them unchanged.
   */
  public static void applyConversions(PropertyCollection properties, ConnectionSettings connection) {
  }

  /**
   * The rows of the sheet as SpreadsheetReader gives them: slot 0 the row number, slot n the
   * value of column n.
   */
  static List<Object[]> readSheet(String path, String sheet) throws Exception {
    List<Object[]> rows = new ArrayList<Object[]>();
    SpreadsheetReader reader = new SpreadsheetReader(path);
    try {
      reader.open(sheet, new RowHandler() {
        public void setBounds(int startCol, int colCount, int startRow, int rowCount) {
        }

        public void setCellType(int col, String typeCode) {
        }

        public void writeRow(Object[] row) {
          rows.add(row);
        }
      });
      while (reader.hasNext()) {
      }
    } finally {
      reader.close();
    }
    return rows;
  }

  private static ColumnDefinition column(int ordinal, String table, String name, String letter,
      int type) {
    boolean rowId = ordinal == 0;
    return new ColumnDefinitionImpl(ordinal, "", "", table, letter, name, name, type, 0, 0, 0, 0,
        rowId, false, false, !rowId, rowId, false, !rowId, "", null,
        Collections.singletonMap("internalcolumnname", letter));
  }
}
