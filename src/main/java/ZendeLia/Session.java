package ZendeLia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A session on the workbook of a connection (its ExcelFile): it runs the statements that change
 * the workbook itself.
 */
public class Session {
  private static final Pattern DROP_TABLE = Pattern.compile("\\s*DROP\\s+TABLE\\s+(?:\\[(.+)\\]|\"(.+)\"|(\\S+))\\s*;?\\s*",
      Pattern.CASE_INSENSITIVE);

  private final ConnectionSettings connection;
  private final ExcelSettings settings = new ExcelSettings();

  public Session(ConnectionSettings connection) {
    this.connection = connection;
    settings.location = connection.getProperty("ExcelFile");
  }

  public ConnectionSettings getConnection() {
    return connection;
  }

  public ExcelSettings getSettings() {
    return settings;
  }

  /**
   * Runs DROP TABLE name (the name plain, in [] or in ""): the sheet is removed from the workbook
   * file. The result has no rows.
   */
  public QueryResult execute(String command, int maxRows, int timeout) throws Exception {
    Matcher drop = DROP_TABLE.matcher(command);
    if (!drop.matches()) {
      throw new DataException("Session", "The statement is not supported: " + command);
    }
    String table = drop.group(1) != null ? drop.group(1) : drop.group(2) != null ? drop.group(2) : drop.group(3);
    Workbook wb = WorkbookFactory.open(settings, false);
    try {
      wb.load();
      if (!wb.removeSheet(table)) {
        throw new DataException("Session", "The table [" + table + "] does not exist.");
      }
      wb.save(false);
    } finally {
      if (!WorkbookFactory.isShared(settings.location)) {
        wb.close();
      }
    }
    return new ResultSetBuilder(connection, null).select(0).build();
  }
}
