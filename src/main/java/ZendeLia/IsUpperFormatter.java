/*
 * Formats a value as one of two strings: the first argument (default "true") when the value is
 * uppercase, otherwise the second (default "false"). describe returns the usage text as an
 * rsb:info markup string.
 */
package ZendeLia;

public class IsUpperFormatter extends FormatterBase implements ValueFormatter
{
  public String describe ()
  {
    return "<rsb:info" +
      " title='[rss:attr | isupper([ifupper][, ifnotupper])]'" +
      "desc='Returns true (or ifupper) if all letters in the attribute value are " +
      "uppercase and there is at least one character that is a letter, false (or " +
      "ifnotupper) otherwise.'>" +
      "<ns prefix=String         name=http://www.vendor.example/formatters/string /><input name='ifupper' desc='The optional value returned if the attribute value is uppercase.' default= 'true' /><input name='ifnotupper' desc='The optional value returned if the attribute value is not uppercase.' default= 'false' /><output desc='The string true/false or ifupper/ifnotupper as described.'/></rsb:info>";
  }


  public String format (String value, String[] args)
    throws DataException
  {
    // If one argument is given, it sets only ifupper, and ifnotupper keeps its default.
    String ifupper = (args != null && args.length > 0) ? args[0] : "true";
    String ifnotupper = (args != null && args.length > 1) ? args[1] : "false";

    // Null and empty values count as not uppercase.
    if (OsUtil.isEmpty(value)) return ifnotupper;

    // Every character, not only letters, must pass Character.isUpperCase, so "AB1" or "A B"
    // returns ifnotupper.
    for (int i = 0; i < value.length(); i++)
    {
      if (!Character.isUpperCase(value.charAt(i)))
      {
        return ifnotupper;
      }
    }
    return ifupper;
  }
}
