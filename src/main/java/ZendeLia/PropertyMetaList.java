package ZendeLia;

/**
 * Connection-property metadata: a flat array of 14 fields per property (label, description,
 * type, valid values, default, category, required, an empty field, OAuth flag, marker, name,
 * position, category rank, applicability).
 */
public class PropertyMetaList {
	static final int FIELDS = 14;
	static final int LABEL = 0;
	static final int DESCRIPTION = 1;
	static final int TYPE = 2;
	static final int DEFAULT = 4;
	static final int NAME = 10;

	private final String[] values;

	public PropertyMetaList(String[] values) {
		if (values.length % FIELDS != 0) {
			throw new IllegalArgumentException("The metadata must hold " + FIELDS + " fields per property.");
		}
		this.values = values;
	}

	public int size() {
		return values.length / FIELDS;
	}

	public String get(int property, int field) {
		return values[property * FIELDS + field];
	}
}
