/*
 * Opens and loads a workbook and emits one result row per sheet, and optionally one per defined
 * name, through request.flush. Each row is built by setting result fields and then flushing them.
 * The workbook is closed afterwards unless it is shared.
 */
package ZendeLia;

import java.util.Enumeration;
import java.util.Hashtable;

public class ListSheetsFunction extends ExcelFunctionBase implements StreamHandler {
  @Override
  public String getInfo() {
    return "";
  }

  @Override
  public void process(RequestMap request) throws DataException {
    if (!ExcelFunctionBase.isVersionSupported(request)) {
      throw ExceptionFactory.create("ListSheetsException", "This Excel file version is not supported.", new Object[0]);
    }

    boolean includecustomnames = OsUtil.toBoolean(request.getValue("includecustomnames"), false);

    ExcelSettings settings = ExcelFunctionBase.getSettings(request);

    Workbook wb = null;

    try {
      wb = WorkbookFactory.open(settings, false);
      wb.load();

      SheetInfo[] sheets = wb.getSheets();
      for (int i = 0; i < sheets.length; i++) {
        request.setResult("sheet", sheets[i].name);
        // The hidden flag is turned into text by string concatenation.
        request.setResult("ishidden", sheets[i].hidden + "");
        request.setResult("TableType", "TABLE");
        request.flush();
      }

      if (includecustomnames) {
        Hashtable definedNames = wb.getDefinedNames();
        // Defined names come from a Hashtable, so their order follows its enumeration rather than
        // the workbook. Each row reuses the sheet field to carry the name.
        for (Enumeration en = definedNames.keys(); en.hasMoreElements(); ) {
          String name = (String) en.nextElement();
          request.setResult("sheet", name);
          request.setResult("value", (String) definedNames.get(name));
          request.setResult("TableType", "TABLE");
          request.flush();
        }
      }

    }
    finally {
      if (wb != null && !WorkbookFactory.isShared(settings.location))
        wb.close();

    }
  }

}
