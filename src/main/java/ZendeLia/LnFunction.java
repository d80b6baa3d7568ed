/*
 * Spreadsheet LN function taking exactly one argument: the argument is converted to a number
 * through a one-element array, a failed conversion returns INVALID_VALUE, and otherwise Math.log
 * gives the natural logarithm.
 */
package ZendeLia;

class LnFunction extends SpreadsheetFunction
{
	@Override
	public Object evaluate(Object[] argValues, boolean xls)
	{
		double[] number = { 0.0 };
		if (!ValueConverter.toNumber(argValues[0], number, xls))
		{
			return ErrorValue.INVALID_VALUE;
		}
		else
		{
			return ValueConverter.fromNumber(Math.log(number[0]));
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
