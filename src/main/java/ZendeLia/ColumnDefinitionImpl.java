package ZendeLia;

import java.util.Map;

/**
 * A result column's definition as a set of values.
 */
public class ColumnDefinitionImpl implements ColumnDefinition {
	private final int ordinal;
	private final String catalog;
	private final String schema;
	private final String table;
	private final String baseColumn;
	private final String name;
	private final String label;
	private final int sqlType;
	private final int columnSize;
	private final int displaySize;
	private final int precision;
	private final int scale;
	private final boolean key;
	private final boolean autoIncrement;
	private final boolean caseSensitive;
	private final boolean nullable;
	private final boolean readOnly;
	private final boolean hidden;
	private final boolean writable;
	private final String typeName;
	private final Object defaultValue;
	private final Map<String, String> attributes;

	public ColumnDefinitionImpl(int ordinal, String catalog, String schema, String table, String baseColumn,
			String name, String label, int sqlType, int columnSize, int displaySize, int precision, int scale,
			boolean key, boolean autoIncrement, boolean caseSensitive, boolean nullable, boolean readOnly,
			boolean hidden, boolean writable, String typeName, Object defaultValue, Map<String, String> attributes) {
		this.ordinal = ordinal;
		this.catalog = catalog;
		this.schema = schema;
		this.table = table;
		this.baseColumn = baseColumn;
		this.name = name;
		this.label = label;
		this.sqlType = sqlType;
		this.columnSize = columnSize;
		this.displaySize = displaySize;
		this.precision = precision;
		this.scale = scale;
		this.key = key;
		this.autoIncrement = autoIncrement;
		this.caseSensitive = caseSensitive;
		this.nullable = nullable;
		this.readOnly = readOnly;
		this.hidden = hidden;
		this.writable = writable;
		this.typeName = typeName;
		this.defaultValue = defaultValue;
		this.attributes = attributes;
	}

	@Override
	public String getAttribute(String name) {
		return attributes == null ? null : attributes.get(name);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getType() {
		return sqlType;
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}
}
