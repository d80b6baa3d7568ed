package ZendeLia;

class LnFunction extends SpreadsheetFunction
{
	@Override
	public Object evaluate(Object[] argValues, boolean prepareOnly)
	{
		// A one-element array serves as the output parameter for the converted number.
		double[] d = { 0.0 };
		if (!ValueConverter.toNumber(argValues[0], d, prepareOnly))
		{
			// A value that cannot be converted to a number gives the INVALID error instead of
			// throwing.
			return ErrorValue.INVALID_VALUE;
		}
		else
		{
			return ValueConverter.fromNumber(Math.log(d[0]));
		}
	}

	@Override
	public int getMinArgs()
	{
		return 1;
	}

	@Override
	public int getMaxArgs()
	{
		return 1;
	}

	@Override
	public String getName()
	{
		return "LN";
	}
}
