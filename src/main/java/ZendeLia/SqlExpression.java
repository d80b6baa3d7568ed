package ZendeLia;

/**
 * An expression of a parsed query. Only a SqlValue is a constant.
 */
public abstract class SqlExpression
{
	public boolean isConstant()
	{
		return false;
	}

	public SqlValue getConstant()
	{
		return null;
	}

	void accept(QueryVisitor visitor) throws DataException
	{
		visitor.visitExpression(this);
	}
}
