package ZendeLia;

import java.util.Collections;
import java.util.TreeSet;

/**
 * Removes "count" rows at each RowId (the rows below move up), the lowest rows last so that each
 * RowId still names its row, and reports the RowIds whose rows were there.
 */
public class DeleteRowOperation extends WorkbookOperation {
   @Override
   public void run(RequestMap request, RowParams params, ResponseListener listener) throws DataException {
      SheetRows rows = sheet(workbook(params), params);
      int count = OsUtil.toInt(params.get("count"), 1);
      TreeSet<Integer> rowIds = new TreeSet<Integer>(Collections.reverseOrder());
      for (int k = 0; k < params.count(ExcelOpenOperation.rowIdColumn); k++)
         rowIds.add(OsUtil.toInt(params.get(ExcelOpenOperation.rowIdColumn, k), -1));
      RowParams result = request.newParams();
      for (int row : rowIds) {
         boolean removed = false;
         for (int i = 0; i < count; i++)
            removed |= rows.removeRow(row);
         if (removed)
            result.put(ExcelOpenOperation.rowIdColumn + "#", String.valueOf(row));
      }
      report(result, listener);
   }
}
