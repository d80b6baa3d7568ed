package ZendeLia;

import java.util.Vector;

/**
 * Adds the rows after the last row of the sheet by streaming them into the file with
 * ExcelFastWriter, and reports their RowIds. The open workbook is saved and released first, so
 * the next operation reads the file with the new rows.
 */
public class FastInsertOperation extends WorkbookOperation {
   @Override
   public void run(RequestMap request, RowParams params, ResponseListener listener) throws DataException {
      String location = location(params);
      Workbook workbook = workbook(params);
      SheetRows rows = sheet(workbook, params);
      int[] columns = columns(rows, params);
      int last = rows.getLastRow();
      WorkbookFactory.release(location);
      workbook.save(true);
      Vector<String> letters = new Vector<String>();
      Vector<String> types = new Vector<String>();
      for (int i = 0; i < columns.length; i++) {
         letters.add(ExcelHelper.columnIndexToName(columns[i]));
         types.add(params.get("dataType", i));
      }
      RowParams result = request.newParams();
      ExcelFastWriter writer = new ExcelFastWriter(location);
      try {
         writer.open(params.get("sheet").split("#")[0], letters, rowCount(params));
         writer.beginData();
         for (int k = 0; k < rowCount(params); k++) {
            Vector<String> values = new Vector<String>();
            for (int i = 0; i < columns.length; i++) {
               String value = params.get(valueName(params, k), i);
               values.add(value == null || value.equals(NullValues.nullValue.toString()) ? "" : value);
            }
            writer.writeRow(values, types);
            result.put(ExcelOpenOperation.rowIdColumn + "#", String.valueOf(last + 1 + k));
         }
         writer.finish();
      } catch (Exception e) {
         throw new DataException("ExcelException", OsUtil.getMessage(e), e);
      } finally {
         try {
            writer.close();
         } catch (Exception e) {
            // the rows are written; only the temporary sheet file may be left behind
         }
      }
      report(result, listener);
   }
}
