package ZendeLia;

/**
 * One configuration request: a setting name, an optional index ("Name[i]") and, when the setting
 * is written, its new value.
 */
public class ConfigKey {
	private final String name;

	private final int index;

	private final String value;

	/**
	 * @param index the index of "Name[i]", or -1.
	 * @param value the value to store, or null to read the setting.
	 */
	public ConfigKey(String name, int index, String value) {
		this.name = name;
		this.index = index;
		this.value = value;
	}

	/**
	 * Reads "Name", "Name[i]" or "Name=Value" into a request. A missing or unreadable index is -1.
	 */
	static ConfigKey parse(String setting) {
		int eq = setting.indexOf('=');
		String name = (eq < 0 ? setting : setting.substring(0, eq)).trim();
		int index = -1;
		int open = name.indexOf('[');
		if (open > 0 && name.endsWith("]")) {
			try {
				index = Integer.parseInt(name.substring(open + 1, name.length() - 1).trim());
			} catch (NumberFormatException e) {
				index = -1;
			}
			name = name.substring(0, open).trim();
		}
		return new ConfigKey(name, index, eq < 0 ? null : setting.substring(eq + 1));
	}

	/**
	 * Whether this request is for the named setting; case is ignored.
	 */
	public boolean is(String settingName) {
		return name != null && name.equalsIgnoreCase(settingName);
	}

	/**
	 * True when the setting is read, false when it is written.
	 */
	public boolean isGet() {
		return value == null;
	}

	public int getIndex() {
		return index;
	}

	public String getValue() {
		return value;
	}

	public boolean getBooleanValue() {
		return "true".equalsIgnoreCase(value.trim());
	}

	/**
	 * The value as a whole number; other text is CoderException 202.
	 */
	public int getIntValue() {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new CoderException(202, "Invalid value for " + name + ": " + value);
		}
	}
}
