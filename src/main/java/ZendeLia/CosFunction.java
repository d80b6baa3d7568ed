/*
 * Implements the one-argument COS function with a DOUBLE result: a null argument gives null, and
 * otherwise the argument is converted to a double and passed to Math.cos as radians.
 */
package ZendeLia;

public class CosFunction extends BuiltinFunction
{
	public CosFunction()
	{
		super("COS", java.sql.Types.DOUBLE, 1, 1);
	}

	@Override
	public Object evaluate(EvalContext context, Object[] parameters)
			throws Exception
	{
		checkArgs(parameters);
		if (isNull(parameters[0]))
		{
			return null;
		}
		return Math.cos(converter.toDouble(parameters[0], 0.0));
	}
}
