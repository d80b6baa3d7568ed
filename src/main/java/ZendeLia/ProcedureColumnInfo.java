/*
 * Holds the metadata of one stored-procedure parameter as values fixed at construction. The
 * constructor takes every field in declaration order, and each getter returns its field unchanged,
 * with no checks or defaults applied.
 */
package ZendeLia;

import java.util.List;

/**
 * A parameter of a stored procedure as metadata describes it.
 */
public class ProcedureColumnInfo {
	private final int ordinal;
	private final String id;
	private final String catalogName;
	private final String schemaName;
	private final String procedureName;
	private final String parameterName;
	private final int paramType;
	private final int dataType;
	private final int columnSize;
	private final int precision;
	private final int scale;
	private final boolean nullable;
	private final boolean required;
	private final String dataTypeName;
	private final String description;
	private final List advancedInfo;

	/**
	 * Arguments are positional and must follow the field order. The five ints from paramType to
	 * scale sit next to each other, as do the two booleans nullable and required, so a swap among
	 * them still compiles and silently stores wrong metadata.
	 */
	public ProcedureColumnInfo(int ordinal, String id, String catalogName, String schemaName, String procedureName,
			String parameterName, int paramType, int dataType, int columnSize, int precision, int scale, boolean nullable,
			boolean required, String dataTypeName, String description, List advancedInfo) {
		this.ordinal = ordinal;
		this.id = id;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.procedureName = procedureName;
		this.parameterName = parameterName;
		this.paramType = paramType;
		this.dataType = dataType;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.nullable = nullable;
		this.required = required;
		this.dataTypeName = dataTypeName;
		this.description = description;
		// Keeps the caller's list reference rather than a copy, so later changes the caller makes
		// to that list show up here.
		this.advancedInfo = advancedInfo;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public String getId() {
		return id;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public String getParameterName() {
		return parameterName;
	}

	public int getParamType() {
		return paramType;
	}

	public int getDataType() {
		return dataType;
	}

	public int getColumnSize() {
		return columnSize;
	}

	public int getPrecision() {
		return precision;
	}

	public int getScale() {
		return scale;
	}

	public boolean isNullable() {
		return nullable;
	}

	public boolean isRequired() {
		return required;
	}

	public String getDataTypeName() {
		return dataTypeName;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The AdvancedInfo entries read with the parameter, as NamedOptions.
	 */
	public List getAdvancedInfo() {
		// Hands out that same reference, so a reader that changes the list also changes what every
		// later caller of this getter sees.
		return advancedInfo;
	}
}
