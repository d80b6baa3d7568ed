/*
 * An unchangeable record of one connection property's name, label, description, type and default
 * value, each kept as the text it was given.
 */
package ZendeLia;

/**
 * The metadata of one connection property.
 */
public class ConfigEntry {
	private final String name;
	private final String label;
	private final String description;
	private final String type;
	private final String defaultValue;

	/**
	 * Package-private, so entries come only from this package, such as ConfigRegistry building one
	 * per listed property.
	 */
	ConfigEntry(String name, String label, String description, String type, String defaultValue) {
		this.name = name;
		this.label = label;
		this.description = description;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
