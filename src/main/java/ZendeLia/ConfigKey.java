package ZendeLia;

/**
 * One configuration request: a setting name and, when the setting is written, its new value.
 */
public class ConfigKey {
	private final String name;

	private final String value;

	/**
	 * @param value the value to store, or null to read the setting.
	 */
	public ConfigKey(String name, String value) {
		this.name = name;
		this.value = value;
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

	public boolean getBooleanValue() {
		return "true".equalsIgnoreCase(value.trim());
	}
}
