/*
 * Holds one fixed value of a parsed query as an expression that is always constant.
 */
package ZendeLia;

/**
 * A constant of a parsed query.
 */
public class SqlValue extends SqlExpression
{
	private final Object value;

	public SqlValue(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	@Override
	public boolean isConstant()
	{
		return true;
	}

	/**
	 * Returns itself, since the value is already a constant.
	 */
	@Override
	public SqlValue getConstant()
	{
		return this;
	}
}
