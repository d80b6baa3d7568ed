/*
 * Describes the fifteen result columns of procedure-parameter metadata and converts between a
 * result row and a ProcedureColumnInfo: readRow reads each column by index with a fallback value,
 * toRow writes the values back in the same order, and the IsRequired flag travels inside the
 * ExtraInfo text.
 */
package ZendeLia;

import java.util.List;
import java.util.Vector;

class ProcedureColumnsMetadata extends MetadataProvider<ProcedureColumnInfo> {
	public static MetadataColumn ordinalColumn = new MetadataColumn("Ordinal", 0);
	public static MetadataColumn idColumn = new MetadataColumn("Id", 1);
	public static MetadataColumn catalogNameColumn = new MetadataColumn("CatalogName", 2);
	public static MetadataColumn schemaNameColumn = new MetadataColumn("SchemaName", 3);
	public static MetadataColumn procedureNameColumn = new MetadataColumn("ProcedureName", 4);
	public static MetadataColumn parameterNameColumn = new MetadataColumn("ParameterName", 5);
	public static MetadataColumn paramTypeColumn = new MetadataColumn("ParamType", 6);
	public static MetadataColumn dataTypeColumn = new MetadataColumn("DataType", 7);
	public static MetadataColumn columnSizeColumn = new MetadataColumn("ColumnSize", 8);
	public static MetadataColumn precisionColumn = new MetadataColumn("Precision", 9);
	public static MetadataColumn scaleColumn = new MetadataColumn("Scale", 10);
	public static MetadataColumn isNullableColumn = new MetadataColumn("IsNullable", 11);
	public static MetadataColumn dataTypeNameColumn = new MetadataColumn("DataTypeName", 12);
	public static MetadataColumn descriptionColumn = new MetadataColumn("Description", 13);
	public static MetadataColumn extraInfoColumn = new MetadataColumn("ExtraInfo", 14, 12, 65535);

	/**
	 * Array order matches the index numbers 0 to 14, the order in which toRow adds values and the
	 * indexes readRow reads, so a new column has to be added consistently in all three places.
	 */
	public static MetadataColumn[] allColumns = { ordinalColumn, idColumn, catalogNameColumn, schemaNameColumn,
			procedureNameColumn, parameterNameColumn, paramTypeColumn, dataTypeColumn, columnSizeColumn, precisionColumn,
			scaleColumn, isNullableColumn, dataTypeNameColumn, descriptionColumn, extraInfoColumn };

	@Override
	public MetadataColumn[] getColumns() {
		return allColumns;
	}

	@Override
	public Vector toRow(Object cookie) {
		// cookie must be a ProcedureColumnInfo, or the cast throws ClassCastException.
		ProcedureColumnInfo column = (ProcedureColumnInfo) cookie;

		Vector row = new Vector();

		// Primitive fields are boxed, and isNullable becomes a Boolean, so the Vector holds
		// objects only.
		row.add(Integer.valueOf(column.getOrdinal()));
		row.add(column.getId());
		row.add(column.getCatalogName());
		row.add(column.getSchemaName());
		row.add(column.getProcedureName());
		row.add(column.getParameterName());
		row.add(Integer.valueOf(column.getParamType()));
		row.add(Integer.valueOf(column.getDataType()));
		row.add(Integer.valueOf(column.getColumnSize()));
		row.add(Integer.valueOf(column.getPrecision()));
		row.add(Integer.valueOf(column.getScale()));
		row.add(Boolean.valueOf(column.isNullable()));
		row.add(column.getDataTypeName());
		row.add(column.getDescription());
		row.add(buildExtraInfo(column));

		return row;
	}

	@Override
	public ProcedureColumnInfo readRow(ResultSetReader rsReader) throws Exception {
		// Each value is read at its column's index, with the fallback given as the third argument,
		// for example 12 for the data type and 255 for size and precision.
		int ordinal = readInt(rsReader, ordinalColumn.index, 0);
		String id = readString(rsReader, idColumn.index, null);
		String catalogName = readString(rsReader, catalogNameColumn.index, null);
		String schemaName = readString(rsReader, schemaNameColumn.index, null);
		String procedureName = readString(rsReader, procedureNameColumn.index, null);
		String parameterName = readString(rsReader, parameterNameColumn.index, null);
		int paramType = readInt(rsReader, paramTypeColumn.index, 0);
		int dataType = readInt(rsReader, dataTypeColumn.index, 12);
		int columnSize = readInt(rsReader, columnSizeColumn.index, 255);
		int precision = readInt(rsReader, precisionColumn.index, 255);
		int scale = readInt(rsReader, scaleColumn.index, 0);
		boolean isNullable = readBoolean(rsReader, isNullableColumn.index, true);
		String dataTypeName = readString(rsReader, dataTypeNameColumn.index, null);
		String description = readString(rsReader, descriptionColumn.index, null);
		String extraInfo = readString(rsReader, extraInfoColumn.index, null);

		// ExtraInfo is parsed twice: once for its IsRequired entry, turned into a boolean that
		// defaults to false, and once for the advanced-info list kept on the result.
		boolean isRequired = OsUtil.toBoolean((String) parseExtraInfo(extraInfo).get("IsRequired"), false);
		List advancedInfo = parseAdvancedInfo(extraInfo);

		// isRequired is passed right after isNullable, so the constructor's argument order differs
		// from the column order.
		return new ProcedureColumnInfo(ordinal, id, catalogName, schemaName, procedureName, parameterName, paramType,
				dataType, columnSize, precision, scale, isNullable, isRequired, dataTypeName, description, advancedInfo);
	}

	@Override
	protected void appendXmlInfo(ProcedureColumnInfo column, StringBuilder infoBuffer) {
		// Writes IsRequired as an AdvancedInfo element whose text is True or False, the same key
		// readRow looks up in ExtraInfo.
		infoBuffer.append("<AdvancedInfo name=\"").append("IsRequired").append("\">");
		infoBuffer.append(column.isRequired() ? "True" : "False");
		infoBuffer.append("</AdvancedInfo>");
	}
}
