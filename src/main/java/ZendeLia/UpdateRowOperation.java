package ZendeLia;

/**
 * Sets the cells of the row at each RowId that the sheet has, and reports those RowIds.
 */
public class UpdateRowOperation extends WorkbookOperation {
   @Override
   public void run(RequestMap request, RowParams params, ResponseListener listener) throws DataException {
      SheetRows rows = sheet(workbook(params), params);
      int[] columns = columns(rows, params);
      RowParams result = request.newParams();
      for (int k = 0; k < rowCount(params); k++) {
         int row = OsUtil.toInt(params.get(ExcelOpenOperation.rowIdColumn, k), -1);
         if (rows.hasRow(row)) {
            write(rows, row, columns, params, k);
            result.put(ExcelOpenOperation.rowIdColumn + "#", String.valueOf(row));
         }
      }
      report(result, listener);
   }
}
