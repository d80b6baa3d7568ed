package ZendeLia;

/**
 * Reports number text that the SQL string functions cannot read.
 */
public class NumberParser {

    /**
     * Throws the error for text that is no number; fn names the function.
     */
    public static void reportInvalid(String fn, String value) throws DataException {
        throw ExceptionFactory.create(fn, "The value {0} is not a valid number.", new Object[] { value });
    }
}
