/*
 * Builds the start timestamps of quarter ranges: the first day, at midnight, of the current
 * calendar quarter or of the quarter count quarters before it, passed through the connection's
 * date converter.
 */
package ZendeLia;

class LastNQuartersDateRange extends DateRangeColumn {
	public LastNQuartersDateRange(ConnectionInfo connection) {
		super(connection);
	}

	@Override
	public String getName() {
		return "LAST_N_QUARTERS";
	}

	@Override
	public DateRangeValue getLastNRange() {
		ParentScope today = new ParentScope();

		// Steps back to the current quarter's first month, then 3 months per quarter: in August
		// with count 2, (8 - 1) % 3 + 6 = 7 months back gives January.
		today.addMonths(-1 * (((today.getMonth() - 1) % 3) + (3 * count)));

		ParentScope start = new ParentScope(today.getYear(), today.getMonth(), 1, 0, 0, 0);

		return new DateRangeValue(ValueType.DATETIME, connection.getDateConverter().convert(start));
	}

	@Override
	public DateRangeValue getCurrentQuarterRange() {
		ParentScope today = new ParentScope();

		today.addMonths(-1 * ((today.getMonth() - 1) % 3));

		ParentScope start = new ParentScope(today.getYear(), today.getMonth(), 1, 0, 0, 0);

		return new DateRangeValue(ValueType.DATETIME, connection.getDateConverter().convert(start));
	}
}
