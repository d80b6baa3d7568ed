package ZendeLia;

/**
 * A table of a parsed query: a named table of a schema, or a table derived from a sub-query.
 */
public class SqlTable
{
	private final String schemaName;

	private final String name;

	private final SqlSubquery derivedQuery;

	private SqlDataset parent;

	public SqlTable(String schemaName, String name)
	{
		this.schemaName = schemaName;
		this.name = name;
		this.derivedQuery = null;
	}

	public SqlTable(SqlSubquery derivedQuery)
	{
		this.schemaName = null;
		this.name = null;
		this.derivedQuery = derivedQuery;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasParent()
	{
		return parent != null;
	}

	public SqlDataset getParent()
	{
		return parent;
	}

	void setParent(SqlDataset parent)
	{
		this.parent = parent;
		if (isDerived())
		{
			derivedQuery.getSource().setParent(parent);
		}
	}

	public boolean isDerived()
	{
		return derivedQuery != null;
	}

	public SqlSubquery getDerivedQuery()
	{
		return derivedQuery;
	}

	/**
	 * A plain named table, not derived from a sub-query.
	 */
	public boolean isSimple()
	{
		return !isDerived();
	}

	void accept(QueryVisitor visitor) throws DataException
	{
		visitor.visitTable(this);
		if (isDerived())
		{
			derivedQuery.getSource().accept(visitor);
		}
	}
}
