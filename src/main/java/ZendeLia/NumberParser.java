package ZendeLia;

/**
 * Reads number text for the SQL string functions.
 */
public class NumberParser {

    /**
     * Parses the trimmed text into out[0]; false for null or text that is no number.
     */
    public static boolean tryParseDouble(String s, double[] out) {
        if (s == null)
            return false;
        try {
            out[0] = Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Throws the error for text that is no number; fn names the function.
     */
    public static void reportInvalid(String fn, String value) throws DataException {
        throw ExceptionFactory.create(fn, "The value {0} is not a valid number.", new Object[] { value });
    }
}
