package ZendeLia;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens workbooks by location. A workbook opened as shared stays registered for its location, so
 * the next open gets the same instance and callers leave it open.
 */
public class WorkbookFactory {
  private static final Map<String, Workbook> shared = Collections.synchronizedMap(new HashMap<String, Workbook>());

  /**
   * The shared workbook of the location, else a new one bound to it. Unless the settings ask for a
   * new workbook, the file must exist.
   */
  public static synchronized Workbook open(ExcelSettings settings, boolean share) throws DataException {
    Workbook wb = shared.get(settings.location);
    if (wb == null) {
      if (!settings.createNew && !OsUtil.fileExists(settings.location)) {
        throw new DataException("WorkbookFactory", "The file [" + settings.location + "] does not exist.");
      }
      wb = new Workbook(settings.location);
      if (share) {
        shared.put(settings.location, wb);
      }
    }
    return wb;
  }

  /**
   * Ends the sharing of the location's workbook; the next open makes a new one.
   */
  public static void release(String location) {
    shared.remove(location);
  }

  public static boolean isShared(String location) {
    return shared.containsKey(location);
  }
}
