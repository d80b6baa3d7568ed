/*
 * Evaluates SQL SQRT on the first argument's text, parsed as a double by ExcelHelper, and returns
 * Math.sqrt of it as a string; extra arguments are ignored. For example, "2.25" returns "1.5", and
 * a negative number returns "NaN".
 */
package ZendeLia;

public class SqrtFunction extends BaseFunction implements FunctionInfo {

    public SqrtFunction() {
    }

    @Override
    public String getInfo() {
        String info =
                "<rsb:info title='SQRT ( float_expression )' desc='Returns the square root of the specified float value.'>" +
                "<ns prefix=SqlMath       " +
                       " name=http://formatters.example/formatters/string" +
                       " />" +
                "<input name='float_expression' desc='The expression of type float.' required='true' />" +
                "<output desc='The square root of the specified float expression.' xs:type='double'/>" +
                "</rsb:info>";
        return info;
    }

    @Override
    public String evaluate(String[] args) throws DataException {
        if (args.length < 1) {
            throw ExceptionFactory.create("SQRT", "You must set one parameter.", new Object[0]);
        }
        // number[0] stays 0.0 unless parsing succeeds; a parse failure is passed to
        // NumberParser.reportInvalid.
        double[] number = new double[1];
        if (!ExcelHelper.tryParseDouble(args[0], number))
            NumberParser.reportInvalid("SQRT", args[0]);
        return "" + Math.sqrt(number[0]);

    }
}
