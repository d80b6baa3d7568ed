/*
 * Implements the spreadsheet DOLLAR function. The first argument is rounded through
 * Functions.ROUND to the requested number of decimals (default 2) and then formatted as a currency
 * string in the default locale. A second argument that doesn't convert to an int, or a decimals
 * value above 99, yields INVALID_VALUE.
 */
package ZendeLia;

import java.text.NumberFormat;

class DollarFunction extends SpreadsheetFunction
   {
   @Override
   public boolean isValueArg(int argNum) {
      return argNum > 0;
   }

   @Override
   public Object evaluate(Object[] args, boolean xls) {
      int decimals = 2;

      if (args.length > 1) {
         int[] result = { 0 };
         if (! ValueConverter.toInt(args[1], result, xls)) {
            return ErrorValue.INVALID_VALUE;
         }
         decimals = result[0];
      }

      // Negative decimals pass this check and go to ROUND, which rounds left of the point; the
      // branch below then shows no fraction digits.
      if (decimals > 99) {
         return ErrorValue.INVALID_VALUE;
      }

      Object[] roundArgs = new Object[2];
      roundArgs[0] = args[0];
      roundArgs[1] = new Integer(decimals);

      Object rounded = Functions.ROUND.evaluate(roundArgs, xls);
      // ROUND's error, such as a non-numeric first argument, is returned unchanged.
      if (rounded instanceof ErrorValue) {
         return rounded;
      }

      double value = ((Double)rounded).doubleValue();

      NumberFormat nf = NumberFormat.getCurrencyInstance();
      if (decimals <= 0) {
         nf.setMinimumFractionDigits(0);
         nf.setMaximumIntegerDigits(0);
      } else {
         nf.setMinimumFractionDigits(decimals);
         nf.setMaximumIntegerDigits(decimals);
      }
      // Whatever branch ran, integer digits end up between 1 and 64 with grouping; in a US locale,
      // 1234.567 with 2 decimals gives $1,234.57.
      nf.setMaximumIntegerDigits(64);
      nf.setMinimumIntegerDigits(1);
      nf.setGroupingUsed(true);

      return nf.format(value);
   }

   @Override
   public int getMaxArgs() {
      return 2;
   }

   @Override
   public int getMinArgs() {
      return 1;
   }

   @Override
   public String getName() {
      return "DOLLAR";
   }
}
