package ZendeLia;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * The settings of one connection, taken from a connection string of name=value pairs. Names
 * ignore case. UseFIPSCompliantAPI is process-wide: once set on, every instance reports it on.
 * It is also the connection that operations get under "connection": its tables are the sheets of
 * the workbook that ExcelFile (or a local URI) names, and it keeps its temporary tables.
 */
public class ConnectionSettings implements Connection {
	private static volatile boolean fipsCompliant;

	private final Map<String, String> properties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final TableAccessor tableAccessor = new TableAccessor();

	public ConnectionSettings() {
	}

	/**
	 * Applies "name=value;name=value". A value may be quoted with ' or "; a later name overrides an
	 * earlier one.
	 */
	public void applyConnectionString(String connectionString) {
		if (connectionString == null) {
			return;
		}
		int i = 0;
		int n = connectionString.length();
		while (i < n) {
			int eq = connectionString.indexOf('=', i);
			int semi = connectionString.indexOf(';', i);
			if (eq < 0 || (semi >= 0 && semi < eq)) {
				i = semi < 0 ? n : semi + 1;
				continue;
			}
			String name = connectionString.substring(i, eq).trim();
			int start = eq + 1;
			while (start < n && connectionString.charAt(start) == ' ') {
				start++;
			}
			String value;
			if (start < n && (connectionString.charAt(start) == '\'' || connectionString.charAt(start) == '"')) {
				int close = connectionString.indexOf(connectionString.charAt(start), start + 1);
				if (close < 0) {
					close = n;
				}
				value = connectionString.substring(start + 1, close);
				int next = connectionString.indexOf(';', Math.min(close, n));
				i = next < 0 ? n : next + 1;
			} else {
				int end = connectionString.indexOf(';', start);
				value = connectionString.substring(start, end < 0 ? n : end).trim();
				i = end < 0 ? n : end + 1;
			}
			if (name.length() > 0) {
				setProperty(name, value);
			}
		}
	}

	/**
	 * The property as a boolean; the default when it is unset or no boolean.
	 */
	public boolean getBoolean(ConnectionProperty property, boolean def) {
		return getBoolean(property.name(), def);
	}

	public boolean getBoolean(String name, boolean def) {
		return OsUtil.toBoolean(getProperty(name), def);
	}

	/**
	 * The log that the connection's operations write their errors to: the connection itself,
	 * through log.
	 */
	public ConnectionSettings getLogger() {
		return this;
	}

	/**
	 * Appends a line to the Logfile when the level is at most the Verbosity (1 by default).
	 * Logging never fails its caller.
	 */
	public void log(String message, int level, String category, String subcategory) {
		String logfile = getProperty("Logfile");
		if (OsUtil.isEmpty(logfile) || level > OsUtil.toInt(getProperty("Verbosity"), 1)) {
			return;
		}
		try (FileWriter out = new FileWriter(logfile, true)) {
			out.write(String.format("%tF %<tT [%s|%s] %s%n", new Date(), category, subcategory, message));
		} catch (IOException e) {
		}
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
		if ("UseFIPSCompliantAPI".equalsIgnoreCase(name) && "true".equalsIgnoreCase(value)) {
			fipsCompliant = true;
		}
	}

	/**
	 * The value set under the name, or null.
	 */
	public String getProperty(String name) {
		if (fipsCompliant && "UseFIPSCompliantAPI".equalsIgnoreCase(name)) {
			return "true";
		}
		return properties.get(name);
	}

	/**
	 * The property as the object it holds; the settings hold text, so this is its text.
	 */
	public Object getPropertyObject(String name) {
		return getProperty(name);
	}

	/**
	 * The connection's temporary tables, such as the rows of a batch.
	 */
	public TableAccessor getTableAccessor() {
		return tableAccessor;
	}

	/**
	 * The sheets of the workbook whose names match the pattern (% any text, _ one character, case
	 * ignored; null matches all). A workbook has no catalogs or schemas.
	 */
	public TableInfo[] getTables(String catalog, String schema, String pattern) throws Exception {
		SpreadsheetReader reader = new SpreadsheetReader(getWorkbookPath(), true);
		try {
			ArrayList<TableInfo> tables = new ArrayList<>();
			String like = pattern == null ? null : "(?i)\\Q" + pattern.replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q") + "\\E";
			for (SheetDescriptor sheet : reader.getSheets()) {
				if (like == null || sheet.name.matches(like)) {
					tables.add(new TableInfo(sheet.name));
				}
			}
			return tables.toArray(new TableInfo[0]);
		} finally {
			reader.close();
		}
	}

	/**
	 * The path of the workbook file: ExcelFile, else the URI when it names a local file, else the
	 * local copy of a remote URI that the open request downloaded for this connection; null
	 * otherwise.
	 */
	String getWorkbookPath() throws DataException {
		String uri = getProperty("URI");
		if (!OsUtil.isEmpty(getProperty("ExcelFile"))) {
			return getProperty("ExcelFile");
		} else if (!OsUtil.isEmpty(uri) && UriAccess.getAccessType(uri, this) == AccessType.LOCAL_FILE) {
			return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
		} else if (!OsUtil.isEmpty(uri)) {
			return (String) ContextCache.get(this, "TemporaryExcelFile");
		}
		return null;
	}

	/**
	 * Whether the provider has the capability, a bit of the capability mask. CustomizedCapabilities
	 * sets the mask; unset, every capability is there.
	 */
	public boolean supports(int capability) {
		return (OsUtil.toInt(getProperty(ConnectionProperty.CustomizedCapabilities.name()), -1) & capability) == capability;
	}
}
