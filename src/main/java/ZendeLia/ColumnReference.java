package ZendeLia;

/**
 * A column of a parsed query compared with a value, as in TABLE_NAME = 'Orders'.
 */
public class ColumnReference extends SqlExpression
{
	private final String columnName;

	private final SqlExpression value;

	public ColumnReference(String columnName, SqlExpression value)
	{
		this.columnName = columnName;
		this.value = value;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public SqlExpression getValue()
	{
		return value;
	}
}
