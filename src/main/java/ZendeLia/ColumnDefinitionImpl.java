package ZendeLia;

import java.util.Map;

/**
 * A result column's definition as a set of values. Of those it is made with, it keeps the ones
 * that are read: the name, the type, whether it is hidden and the attributes.
 */
public class ColumnDefinitionImpl implements ColumnDefinition {
	private final String name;
	private final int sqlType;
	private final boolean hidden;
	private final Map<String, String> attributes;

	public ColumnDefinitionImpl(int ordinal, String catalog, String schema, String table, String baseColumn,
			String name, String label, int sqlType, int columnSize, int displaySize, int precision, int scale,
			boolean key, boolean autoIncrement, boolean caseSensitive, boolean nullable, boolean readOnly,
			boolean hidden, boolean writable, String typeName, Object defaultValue, Map<String, String> attributes) {
		this.name = name;
		this.sqlType = sqlType;
		this.hidden = hidden;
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
