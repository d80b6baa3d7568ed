package ZendeLia;

import java.util.Map;
import java.util.TreeMap;

/**
 * The settings of one connection, taken from a connection string of name=value pairs. Names
 * ignore case. UseFIPSCompliantAPI is process-wide: once set on, every instance reports it on.
 */
public class ConnectionSettings {
	private static volatile boolean fipsCompliant;

	private final Map<String, String> properties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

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
}
