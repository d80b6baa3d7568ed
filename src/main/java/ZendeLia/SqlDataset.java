package ZendeLia;

import java.util.Arrays;
import java.util.List;

/**
 * A SELECT of a parsed query: the table it reads and the expressions of its WHERE clause. It is
 * the parent of its table and of the tables of that table's sub-query.
 */
public class SqlDataset
{
	private final SqlTable table;

	private final List<SqlExpression> expressions;

	public SqlDataset(SqlTable table, SqlExpression... expressions)
	{
		this.table = table;
		this.expressions = Arrays.asList(expressions);
		table.setParent(this);
	}

	public SqlTable getTable()
	{
		return table;
	}

	/**
	 * Visits this dataset, its table, the sub-query's table, then the expressions.
	 */
	public void accept(QueryVisitor visitor) throws DataException
	{
		visitor.visitDataset(this);
		table.accept(visitor);
		for (SqlExpression expression : expressions)
		{
			expression.accept(visitor);
		}
	}
}
