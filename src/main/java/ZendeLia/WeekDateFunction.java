/*
 * Moves a date forward to the end of its week, then by the number of whole weeks in an optional
 * second argument, and returns the date without its time.
 */
package ZendeLia;

public class WeekDateFunction extends DateFunctionBase {
    public WeekDateFunction() {
        super("LDWEEK", java.sql.Types.TIMESTAMP, 1, 2);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArgs(args);
        ParentScope dt = converter.toDate(args[0], ParentScope.create());
        // Example: a day of week of 3 adds 3 days, and a second argument of 2 adds 14 more.
        dt.addDays(7 - (dt.getDayOfWeek() + 1));
        if (args.length >= 2)
            dt.addDays(7 * converter.toInt(args[1], 0));
        return new ParentScope(dt.getYear(), dt.getMonth(), dt.getDay());
    }
}
