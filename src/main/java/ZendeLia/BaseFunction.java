package ZendeLia;

/**
 * A string function of the script engine. A SQL string function takes its argument texts as
 * evaluate(args); an attribute formatter also gets the attribute value, as evaluate(value, args).
 * Each function overrides the form it serves; the other form throws.
 */
public abstract class BaseFunction {

    /**
     * The SQL string function's result for the argument texts.
     */
    public String evaluate(String[] args) throws DataException {
        throw unsupported();
    }

    /**
     * The attribute formatter's result for the attribute value and the argument texts.
     */
    public String evaluate(String value, String[] args) throws DataException {
        throw unsupported();
    }

    private DataException unsupported() {
        return ExceptionFactory.create(OsUtil.getName(this), "This form of {0} is not supported.", new Object[] { OsUtil.getName(this) });
    }
}
