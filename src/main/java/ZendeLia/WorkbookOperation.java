package ZendeLia;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of the operations that the Excel row operations run. They work on the workbook opened
 * for the "handle" parameter (OpenCommand), else for the "file"; it stays open and shared until
 * CloseFileOperation saves and releases it. "sheet" names the sheet (a range after '#' is not
 * used); "headerlocation" tells whether its first row is a header. The cells to write are "cell"
 * (header names, or column letters), "dataType" (java.sql.Types codes) and the values of one row:
 * "value", or for a batch one list per row, named by "RowValueAttr", with the rows in "RowId".
 */
abstract class WorkbookOperation implements Operation {
   /** The file of each open handle. */
   static final Map<String, String> handles = new ConcurrentHashMap<String, String>();

   /**
    * The file of the handle, or the "file" parameter when there is no open handle.
    */
   static String location(RowParams params) {
      String handle = params.get("handle");
      String location = handle == null ? null : handles.get(handle);
      return location != null ? location : params.get("file");
   }

   /**
    * The open workbook of the parameters, loaded from its file when it is not open yet.
    */
   static Workbook workbook(RowParams params) throws DataException {
      ExcelSettings settings = new ExcelSettings();
      settings.location = location(params);
      boolean open = WorkbookFactory.isShared(settings.location);
      Workbook workbook = WorkbookFactory.open(settings, true);
      try {
         if (!open)
            workbook.load();
      } catch (DataException e) {
         WorkbookFactory.release(settings.location);
         throw e;
      }
      return workbook;
   }

   static SheetRows sheet(Workbook workbook, RowParams params) throws DataException {
      String sheet = params.get("sheet");
      if (OsUtil.isEmpty(sheet))
         throw new DataException("CoreException", "A value must be specified for [sheet]");
      try {
         return new SheetRows(workbook, sheet.split("#")[0]);
      } catch (DataException e) {
         throw e;
      } catch (Exception e) {
         throw new DataException("ExcelException", OsUtil.getMessage(e), e);
      }
   }

   /**
    * Whether the sheet's first row is a header: its own headerlocation entry, else the default
    * one, is Top or Left. Without headerlocation it is.
    */
   static boolean hasHeader(RowParams params) {
      String sheet = OsUtil.normalizeKey(params.get("sheet"));
      String own = null;
      String other = null;
      for (String entry : OsUtil.split(params.get("headerlocation"), false, "&", true)) {
         String key = entry.substring(0, Math.max(entry.indexOf('='), 0));
         String value = entry.substring(entry.indexOf('=') + 1);
         if (key.equals(OsUtil.formatKey(sheet)) || key.equals(OsUtil.formatKey(sheet.split("#")[0])))
            own = value;
         else if (key.equals("default_property_key_name"))
            other = value;
      }
      String location = own != null ? own : other;
      return location == null || location.equals("Top") || location.equals("Left");
   }

   /**
    * The column of each "cell"; one that is no column throws.
    */
   static int[] columns(SheetRows rows, RowParams params) throws DataException {
      int[] columns = new int[params.count("cell")];
      for (int i = 0; i < columns.length; i++) {
         columns[i] = rows.getColumn(params.get("cell", i), hasHeader(params));
         if (columns[i] < 0)
            throw ExceptionFactory.create("ExcelException", "The column [{0}] does not exist.",
                  new Object[] { params.get("cell", i) });
      }
      return columns;
   }

   /**
    * The number of rows to write: one, or one per RowValueAttr.
    */
   static int rowCount(RowParams params) {
      return Math.max(1, params.count("RowValueAttr"));
   }

   /**
    * The name of the value list of row k.
    */
   static String valueName(RowParams params, int k) {
      return params.count("RowValueAttr") == 0 ? "value" : params.get("RowValueAttr", k);
   }

   /**
    * Writes the cells of row k of the parameters into the sheet row.
    */
   static void write(SheetRows rows, int row, int[] columns, RowParams params, int k) {
      boolean formula = OsUtil.toBoolean(params.get("AllowFormula"), false);
      for (int i = 0; i < columns.length; i++)
         rows.setValue(row, columns[i], params.get(valueName(params, k), i),
               OsUtil.toInt(params.get("dataType", i), 12), formula);
   }

   /**
    * Hands on the result, one RowId per row done, when any row was.
    */
   static void report(RowParams result, ResponseListener listener) throws DataException {
      if (result.count(ExcelOpenOperation.rowIdColumn) > 0)
         listener.handleResponse(result);
   }
}
