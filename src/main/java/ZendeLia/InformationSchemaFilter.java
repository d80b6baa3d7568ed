/*
 * Visitor that gathers the parts of a query reading an INFORMATION_SCHEMA table inside a derived
 * table whose source is also a simple INFORMATION_SCHEMA table. It also gathers the constant
 * values attached to TABLE_NAME and TABLE_SCHEMA column references. visitTable records the table
 * and its derived subquery, and visitExpression records the constants. Datasets and calls are
 * ignored. isMatch is true only once all four pieces are set, so callers visit the whole tree
 * before asking.
 */
package ZendeLia;

final class InformationSchemaFilter implements QueryVisitor
{
    private static final String SCHEMA_COLUMN = "TABLE_SCHEMA";

	private static final String TABLE_COLUMN = "TABLE_NAME";

	private SqlTable schemaNode;

	private SqlValue schemaValue;

	private SqlValue tableValue;

	/**
	 * Checked only by isMatch; no getter exposes it.
	 */
	private SqlSubquery derivedQuery;

	public InformationSchemaFilter()
	{
		super();
	}

	@Override
	public void visitTable(SqlTable node) throws DataException
	{
		// Each guard returns early and keeps what was captured before. A later table that matches
		// replaces both schemaNode and derivedQuery.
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

		// The local variable shadows the field until the simple-source check assigns it.
		SqlSubquery derivedQuery = parent.getDerivedQuery();
		SqlTable derivedSource = derivedQuery.getSource();

		if ((!OsUtil.equalsIgnoreCase("INFORMATION_SCHEMA", derivedSource.getSchemaName())))
		{
			return;
		}
		if (derivedSource.isSimple())
		{
			this.schemaNode = node;
			this.derivedQuery = derivedQuery;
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
		// earlier one. schemaValue holds the TABLE_SCHEMA constant.
		if (!(colRef instanceof ColumnReference))
		{
			return;
		}
		ColumnReference column = (ColumnReference) colRef;
		// A TABLE_NAME reference with a non-constant value falls through to the TABLE_SCHEMA test,
		// which cannot match it, so nothing is recorded.
		if (OsUtil.equalsIgnoreCase(TABLE_COLUMN, column.getColumnName()))
		{
			if (column.getValue().isConstant())
			{
				this.tableValue = column.getValue().getConstant();
				return;
			}
		}
		if (OsUtil.equalsIgnoreCase(SCHEMA_COLUMN, column.getColumnName()))
		{
			if (column.getValue().isConstant())
			{
				this.schemaValue = column.getValue().getConstant();
				return;
			}
		}
	}

	public boolean isMatch()
	{
		if (this.schemaNode != null && this.derivedQuery != null && this.tableValue != null
				&& this.schemaValue != null)
		{
			return true;
		}
		return false;
	}

	public SqlValue getTableValue()
	{
		return tableValue;
	}

	public SqlValue getSchemaValue()
	{
		return schemaValue;
	}

	public SqlTable getSchemaNode()
	{
		return schemaNode;
	}

}
