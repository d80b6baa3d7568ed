package ZendeLia;

/**
 * Adds the rows after the last row of the sheet and reports their RowIds.
 */
public class InsertRowOperation extends WorkbookOperation {
   @Override
   public void run(RequestMap request, RowParams params, ResponseListener listener) throws DataException {
      SheetRows rows = sheet(workbook(params), params);
      int[] columns = columns(rows, params);
      int last = rows.getLastRow();
      RowParams result = request.newParams();
      for (int k = 0; k < rowCount(params); k++) {
         write(rows, last + 1 + k, columns, params, k);
         result.put(ExcelOpenOperation.rowIdColumn + "#", String.valueOf(last + 1 + k));
      }
      report(result, listener);
   }
}
