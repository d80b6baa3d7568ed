package ZendeLia;

/**
 * A worksheet function of the formula engine. Instances keep no state, so one serves every call.
 */
public abstract class SpreadsheetFunction
   {
   /**
    * Whether argument argNum is passed as a single value (true) or as given, a reference for
    * example (false).
    */
   public boolean isValueArg(int argNum) {
      return true;
   }

   /**
    * The function's value: a Double, String, Integer, Boolean or an ErrorValue. The engine checks
    * the argument count before the call.
    */
   public abstract Object evaluate(Object[] args, boolean xls);

   public abstract int getMinArgs();

   public abstract int getMaxArgs();

   public abstract String getName();
   }
