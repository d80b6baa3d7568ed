package ZendeLia;

import java.util.Locale;

/**
 * Base of the handlers that work on the workbook file named by the request's "file": process
 * does the work, getInfo describes it.
 */
public abstract class ExcelFunctionBase implements StreamHandler {
  public abstract String getInfo();

  public abstract void process(RequestMap request) throws DataException;

  @Override
  public void execute(RequestMap request) throws DataException {
    process(request);
  }

  @Override
  public String getDescription() {
    return getInfo();
  }

  /**
   * Whether the file is an Office Open XML workbook: .xlsx, .xlsm, .xltx or .xltm.
   */
  public static boolean isVersionSupported(RequestMap request) {
    String file = request.getValue("file");
    return file != null && file.toLowerCase(Locale.ROOT).matches(".*\\.xl[st][xm]");
  }

  /**
   * The settings of the request's file, for a workbook that exists.
   */
  public static ExcelSettings getSettings(RequestMap request) {
    ExcelSettings settings = new ExcelSettings();
    settings.location = request.getValue("file");
    return settings;
  }
}
