package ZendeLia;

/**
 * Implementation of the {@code NCHAR} SQL function, which returns the Unicode character with the specified integer
 * argument as defined by the Unicode standard.
 */
public class NcharFunction extends BaseFunction implements FunctionInfo {

    /**
     * Creates a new instance of this class.
     */
    public NcharFunction() {
    }

    /** {@inheritDoc} */
    @Override
    public String getInfo() {
        return "<rsb:info title='NCHAR(integer_expression)' desc='Returns the Unicode character with the specified integer code as defined by the Unicode standard.'>" +
               "<ns prefix=SqlString        " +
                      " name=http://formatters.example/formatters/string" +
                      " />" +
               "<input name='integer_expression' desc='The integer from 0 through 255. ' req=true/>" +
               "<output desc='The Unicode character corresponding to the specified integer code.'/>" +
               "</rsb:info>";
    }

    /** {@inheritDoc} */
    @Override
    public String evaluate(String[] args) throws DataException {
        if (args.length != 1)
            throw ExceptionFactory.create(OsUtil.getName(this), "You must set one parameter.", new Object[0]);
        // A null argument gives the character with code 0, not null.
        if (args[0] == null)
            return "" + (char)0;
        int code = -1;
        try {
            // Unparsable input leaves code at -1, which the range check turns into a null result.
            code = Integer.parseInt(args[0]);
        } catch (Exception ee) {
        }
        // The range is 0 through 0xFFFF, the span of one Java char. For example, "65" returns "A"
        // and "70000" returns null.
        if (code < 0 || code > 0xFFFF)
            return null;
        return "" + (char)code;
    }
}
