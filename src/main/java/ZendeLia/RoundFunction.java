package ZendeLia;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Worksheet function ROUND(number, digits). Halves round away from zero; negative digits round to
 * the left of the decimal point.
 */
class RoundFunction extends SpreadsheetFunction
   {
   @Override
   public Object evaluate(Object[] args, boolean xls) {
      double[] number = { 0.0 };
      int[] digits = { 0 };
      if (! ValueConverter.toNumber(args[0], number, xls) || ! ValueConverter.toInt(args[1], digits, xls)) {
         return ErrorValue.INVALID_VALUE;
      }
      return new BigDecimal(Double.toString(number[0])).setScale(digits[0], RoundingMode.HALF_UP).doubleValue();
   }

   @Override
   public int getMaxArgs() {
      return 2;
   }

   @Override
   public int getMinArgs() {
      return 2;
   }

   @Override
   public String getName() {
      return "ROUND";
   }
}
