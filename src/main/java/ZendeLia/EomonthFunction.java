package ZendeLia;

/**
* Returns the last day of the month that contains the specified date with an optional offset.
*
*/
public class EomonthFunction extends BaseFunction implements FunctionInfo
	{
	@Override
	public String getInfo()
		{
		return "<rsb:info title='EOMONTH(start_date [, integer_month_to_add ])' desc='Returns the last day of the month that contains the specified date with an optional offset.'><ns prefix=SqlDate         name=http://www.rssbus.com/formatters/string /><input name='start_date' desc='The datetime expression specifying the date for which to return the last day of the month.' req=true /><input name='month_to_add' desc='The optional integer expression specifying the number of months to add to start_date.' /><output desc='The date of the last day of the month.' xs:type='date'/></rsb:info>";
		}

	@Override
	public String evaluate(String[] args) throws DataException
		{
		// Accepts one or two arguments; anything else is an error.
		if (args.length < 1)
			throw ExceptionFactory.create(OsUtil.getName(this),
					"At least one parameter is required.", new Object[0]);

		if (args.length > 2)
			throw ExceptionFactory.create(OsUtil.getName(this),
					"You must set two parameters.", new Object[0]);

		String startDate = args[0];

		// An absent or empty month_to_add means an offset of zero.
		String monthsToAddText = "";
		if (args.length > 1)
			monthsToAddText = args[1];

		int monthsToAdd = 0;

		ParentScope date;
		// A null or empty start_date falls through to the invalid-date error at the end.
		if (startDate != null && startDate.length() > 0)
			{
			try
				{
				// parse the date, to validate it
				date = ParentScope.parse(startDate);
				}
			catch (Exception e)
				{
				throw ExceptionFactory.create(OsUtil.getName(this),
						"The value for start_date is not a valid date.", new Object[0]);
				}

			try
				{
				// The offset may be negative, which moves back that many months.
				if (monthsToAddText != null && monthsToAddText.length() > 0)
					{
					monthsToAdd = Integer.parseInt(monthsToAddText);
					}
				}
			catch (Exception e)
				{
				throw ExceptionFactory.create(OsUtil.getName(this),
						"The value for month_to_add must be an integer.", new Object[0]);
				}

			// We need the date of the last day of the month which is the
			// first day of the following month minus 1, so we move one
			// month further than requested.
			date.addMonths(monthsToAdd + 1);

			// setup the end of month date and reset the day and minus one day
			ParentScope lastDay =
					new ParentScope(date.getYear(), date.getMonth(), 1);
			// For example, a January date with offset 1 moves into March, and the first of March
			// minus one day is the last day of February.
			lastDay.addDays(-1);

			// The result carries only year, month and day.
			return lastDay.format("yyyy-MM-dd");
			}

		throw ExceptionFactory.create(OsUtil.getName(this),
				"The value for start_date is not a valid date.", new Object[0]);
		}
	}
