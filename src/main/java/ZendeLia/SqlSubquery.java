package ZendeLia;

/**
 * A sub-query that a table is derived from, reading from one source table.
 */
public class SqlSubquery
{
	private final SqlTable source;

	public SqlSubquery(SqlTable source)
	{
		this.source = source;
	}

	public SqlTable getSource()
	{
		return source;
	}
}
