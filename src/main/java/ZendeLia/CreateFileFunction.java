/*
 * Creates a workbook file and writes a header row of column names, with optional per-column
 * formats, into the requested sheet, then saves it. The request supplies the file, the overwrite
 * flag, the sheet and the comma-separated names and formats. The workbook is closed afterwards
 * unless it is shared.
 */
package ZendeLia;

public class CreateFileFunction extends ExcelFunctionBase implements StreamHandler {
  @Override
  public String getInfo() {
    return "";
  }

  @Override
  public void process(RequestMap request) throws DataException {
    if (!ExcelFunctionBase.isVersionSupported(request)) {
      throw ExceptionFactory.create("CreateException", "This Excel file version is not supported.", new Object[0]);
    }

    String inputfile = request.getValue("file");
    boolean overwrite = OsUtil.toBoolean(request.getValue("overwrite"), false);

    ExcelSettings settings = ExcelFunctionBase.getSettings(request);
    settings.createNew = true;

    Workbook wb = null;

    try {
      wb = WorkbookFactory.open(settings, false);

      // An existing file is an error unless overwrite is true. In that case the existing workbook
      // is loaded before row 0 is written.
      if (OsUtil.fileExists(inputfile)) {
        if (overwrite) {
          wb.load();
        } else {
          throw ExceptionFactory.create("CreateException", "File exists and overwrite was set to false.", new Object[0]);
        }
      }

      ExcelHelper.requireValue("sheet", request);
      SheetWriter sheet = wb.getSheet(request.getValue("sheet")).getWriter();

      //Handle column names
      String stringColumns = request.getValue("columnnames");
      String[] aColumns = new String[0];
      if (!OsUtil.isEmpty(stringColumns))
        aColumns = OsUtil.split(stringColumns, false, ",", false);

      String stringTypes = request.getValue("columnformats");
      String[] aTypes = new String[0];
      if (!OsUtil.isEmpty(stringTypes))
        aTypes = OsUtil.split(stringTypes, false, ",", false);

      for (int i = 0; i < aColumns.length; i++) {
        sheet.setColumn(i);
        sheet.setRow(0);
        sheet.setValue(aColumns[i]);
        // Formats pair with names by position: columnnames "Id,Name" with columnformats "0"
        // formats column 0 only, and extra formats are ignored.
        if (aTypes.length > i && aTypes[i] != null)
          sheet.setFormat(aTypes[i]);
      }

      wb.save(false);
    }
    finally {
      // A workbook that WorkbookFactory reports as shared for this location is left open.
      if (wb != null && !WorkbookFactory.isShared(settings.location))
        wb.close();
    }
  }

}
