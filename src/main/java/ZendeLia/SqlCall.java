package ZendeLia;

import java.util.Arrays;
import java.util.List;

/**
 * A function call of a parsed query; its arguments are visited after it.
 */
public class SqlCall extends SqlExpression
{
	private final String name;

	private final List<SqlExpression> arguments;

	public SqlCall(String name, SqlExpression... arguments)
	{
		this.name = name;
		this.arguments = Arrays.asList(arguments);
	}

	public String getName()
	{
		return name;
	}

	@Override
	void accept(QueryVisitor visitor) throws DataException
	{
		visitor.visitCall(this);
		for (SqlExpression argument : arguments)
		{
			argument.accept(visitor);
		}
	}
}
