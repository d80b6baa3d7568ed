package ZendeLia;

/**
 * A list of columns, as a crypto provider's getColumns and getIndexes return it, and as a table's
 * column metadata gives it.
 */
class ColumnList
{
	private final ColumnDefinition[] columns;

	ColumnList(ColumnDefinition[] columns)
	{
		this.columns = columns == null ? new ColumnDefinition[0] : columns;
	}

	int count()
	{
		return columns.length;
	}

	ColumnDefinition get(int index)
	{
		return columns[index];
	}
}
