/*
 * Implements a one-argument YEAR function: ValueConverter.toDates turns the argument into a date,
 * returning INVALID_VALUE when that fails, and the year is read from the default time zone's
 * calendar.
 */
package ZendeLia;

import java.util.Calendar;
import java.util.Date;

class YearFunction extends CoreFunction {

  @Override
  public Object evaluate(Object[] args, boolean isArrayFormula){
    Date[] dates = new Date[]{new Date()};
    if(!ValueConverter.toDates(args[0], dates, isArrayFormula, true)) 
      return ErrorValue.INVALID_VALUE;
    Calendar cal = Calendar.getInstance();
    cal.setTime(dates[0]);
    return new Integer(cal.get(Calendar.YEAR));
  }

  @Override
  public int minArgs(){
    return 1;
  }

  @Override
  public int maxArgs(){
    return 1;
  }

  @Override
  public String getName(){
    return "YEAR";
  }
}
