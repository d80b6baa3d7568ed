/*
 * Implements a two-argument STARTSWITH formatter by delegating to one shared StartsWithMatcher.
 */
package ZendeLia;

/**
 * String formatter returning 1 if the expression starts with the prefix, otherwise 0.
 */
public class StartsWithFunction extends FormatterBase implements StringFormatter {

  private static final StartsWithMatcher matcher = new StartsWithMatcher();

  @Override
  public String getDescription() {
    // Returns the formatter's self-description as markup that names its two inputs and its int
    // output.
    return "<rsb:info title='STARTSWITH(character_expression, character_prefix)' desc='Returns 1 if character_expression starts with character_prefix; otherwise, 0.'><ns prefix=SqlString         name=http://www.formatlib.example/formatters/string /><input name='character_expression' desc='The character expression.' req='true'/><input name='character_prefix' desc='The character prefix to search for.' req='true'/><output desc='Returns 1 if character_expression starts with character_prefix; otherwise, 0.' xs:type='int'/></rsb:info>";
  }

  @Override
  public String format(String[] args) throws DataException {
    // Any argument count other than exactly two throws before the matcher runs.
    if (args.length != 2) {
      throw ExceptionFactory.create(OsUtil.getName(this), "Two parameters are required.", new Object[0]);
    }
    // The matcher gets the expression and an array holding the prefix, the result for a match and
    // the result otherwise.
    return matcher.evaluate(args[0], new String[] {args[1], "1", "0"});
  }

}
