package ZendeLia;

import java.util.Date;

/**
 * Converts formula values (Number, String, Boolean, Date, ErrorValue) to what a worksheet function
 * needs. The result goes to out[0]; false means that the value does not convert.
 */
public class ValueConverter {

  /**
   * The text of a value: "" for null, TRUE or FALSE, a whole number without ".0".
   */
  public static String asText(Object v){
    if(v == null)
      return "";
    if(v instanceof Boolean)
      return ((Boolean)v).booleanValue() ? "TRUE" : "FALSE";
    if(v instanceof Double && ((Double)v).doubleValue() == ((Double)v).longValue())
      return Long.toString(((Double)v).longValue());
    return v.toString();
  }

  /**
   * True when proper case changes nothing because the text holds no ASCII letter, "" included.
   */
  public static boolean isAlreadyProper(String s){
    for(int i = 0; i < s.length(); i++){
      char ch = s.charAt(i);
      if((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'))
        return false;
    }
    return true;
  }

  /**
   * A date: a Date as it is, a number as a 1900-system serial (45366 is 2024-03-15), a ParentScope,
   * and date text when acceptText is set.
   */
  public static boolean toDates(Object v, Date[] out, boolean xls, boolean acceptText){
    if(v instanceof String && acceptText){
      try{
        v = ParentScope.parse((String)v);
      }
      catch(RuntimeException e){
        return false;
      }
    }
    if(v instanceof ParentScope)
      out[0] = ((ParentScope)v).toDate();
    else if(v instanceof Date)
      out[0] = (Date)v;
    else if(v instanceof Number)
      // A negative serial is no date.
      out[0] = ((Number)v).doubleValue() < 0 ? null : ExcelHelper.oleDateToDate(((Number)v).doubleValue(), false);
    else
      return false;
    return out[0] != null;
  }

  /**
   * A whole number, truncated toward zero; what converts is as for toNumber.
   */
  public static boolean toInt(Object v, int[] out, boolean xls){
    double[] d = { 0.0 };
    if(!toNumber(v, d, xls))
      return false;
    out[0] = (int)d[0];
    return true;
  }

  /**
   * A number: a Number, TRUE as 1 and FALSE as 0, numeric text, null as 0. An ErrorValue or other
   * text does not convert.
   */
  public static boolean toNumber(Object v, double[] out, boolean xls){
    if(v instanceof String)
      return ExcelHelper.tryParseDouble((String)v, out);
    if(v == null)
      out[0] = 0.0;
    else if(v instanceof Number)
      out[0] = ((Number)v).doubleValue();
    else if(v instanceof Boolean)
      out[0] = ((Boolean)v).booleanValue() ? 1.0 : 0.0;
    else
      return false;
    return true;
  }

  /**
   * The number as a formula value: a Double, or #NUM! for NaN and the infinities.
   */
  public static Object fromNumber(double d){
    if(Double.isNaN(d) || Double.isInfinite(d))
      return ErrorValue.NUM;
    return Double.valueOf(d);
  }
}
