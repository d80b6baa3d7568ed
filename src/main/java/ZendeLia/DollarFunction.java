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
      // With no second argument, two decimals are used.
      int cents = 2;

      if (args.length > 1) {
         int[] result = { 0 };
         if (! ValueConverter.toInt(args[1], result, xls)) {
            return ErrorValue.INVALID_VALUE;
         }
         cents = result[0];
      }

      // Counts above 99 are rejected here. Zero and negative counts go on to ROUND.
      if (cents > 99) {
         return ErrorValue.INVALID_VALUE;
      }

      Object[] doubleArgs = new Object[2];
      doubleArgs[0] = args[0];
      doubleArgs[1] = new Integer(cents);

      // Rounding uses the same decimal count as the display, and any error from ROUND is returned
      // unchanged.
      Object dbl = Functions.ROUND.evaluate(doubleArgs, xls);
      if (dbl instanceof ErrorValue) {
         return dbl;
      }

      double value = ((Double)dbl).doubleValue();

      // The currency symbol and separators come from the default locale.
      NumberFormat nf = NumberFormat.getCurrencyInstance();
      if (cents <= 0) {
         nf.setMinimumFractionDigits(0);
         nf.setMaximumIntegerDigits(0);
      } else {
         nf.setMinimumFractionDigits(cents);
         nf.setMaximumIntegerDigits(cents);
      }
      // Allows up to 64 integer digits and forces at least one, so 0.5 keeps its leading 0.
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
