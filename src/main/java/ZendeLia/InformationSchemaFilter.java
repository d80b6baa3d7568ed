package ZendeLia;

/**
 * Collects an INFORMATION_SCHEMA table whose parent is derived from a simple INFORMATION_SCHEMA
 * query, together with constant TABLE_NAME and TABLE_SCHEMA values.
 */
final class InformationSchemaFilter implements QueryVisitor
{
    private static final String SCHEMA_COLUMN = "TABLE_SCHEMA";

	private static final String TABLE_COLUMN = "TABLE_NAME";

	private SqlTable schemaNode;

	private SqlValue catalogTable;

	private SqlValue tableTable;

	private SqlSubquery schemaMatch;

	public InformationSchemaFilter()
	{
		super();
	}

	@Override
	public void visitTable(SqlTable node) throws DataException
	{
		// Each guard returns early and keeps what was captured before. A later table that matches
		// replaces both schemaNode and schemaMatch.
		if ((!OsUtil.equalsIgnoreCase("INFORMATION_SCHEMA", node.getSchemaName())))
		{
			return;
		}
		if ((!node.hasParent()))
		{
			return;
		}
		SqlTable parent = node.getParent().getTable();
		if ((!parent.isDerived()))
		{
			return;
		}

		SqlSubquery nestedMatch = parent.getDerivedQuery();
		SqlTable nestedSchema = nestedMatch.getSource();

		if ((!OsUtil.equalsIgnoreCase("INFORMATION_SCHEMA", nestedSchema.getSchemaName())))
		{
			return;
		}
		if (nestedSchema.isSimple())
		{
			this.schemaNode = node;
			this.schemaMatch = nestedMatch;
		}
	}

	@Override
	public void visitDataset(SqlDataset dataset) throws DataException
	{
	}

	@Override
	public void visitCall(SqlCall call) throws DataException
	{
	}

	@Override
	public void visitExpression(SqlExpression colRef) throws DataException
	{
		// Only column references with a constant value are recorded, and a later one replaces an
		// earlier one. catalogTable holds the TABLE_SCHEMA constant.
		if (!(colRef instanceof ColumnReference))
		{
			return;
		}
		ColumnReference column = (ColumnReference) colRef;
		if (OsUtil.equalsIgnoreCase(TABLE_COLUMN, column.getColumnName()))
		{
			if (column.getValue().isConstant())
			{
				this.tableTable = column.getValue().getConstant();
				return;
			}
		}
		if (OsUtil.equalsIgnoreCase(SCHEMA_COLUMN, column.getColumnName()))
		{
			if (column.getValue().isConstant())
			{
				this.catalogTable = column.getValue().getConstant();
				return;
			}
		}
	}

	public boolean isMatch()
	{
		// True only when both tables and both constants have been found; a partial match counts as
		// none.
		if (this.schemaNode != null && this.schemaMatch != null && this.tableTable != null
				&& this.catalogTable != null)
		{
			return true;
		}
		return false;
	}

	public SqlValue getTableValue()
	{
		return tableTable;
	}

	public SqlValue getSchemaValue()
	{
		return catalogTable;
	}

	public SqlTable getSchemaNode()
	{
		return schemaNode;
	}

}
