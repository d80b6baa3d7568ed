package ZendeLia;

import java.util.Arrays;
import java.util.List;

/**
 * Cell type helpers of SpreadsheetReader: the kind of a number format and formula error texts.
 */
public class CellRefUtil {

   private static final List<String> FORMULA_ERRORS = Arrays.asList("#NULL!", "#DIV/0!", "#VALUE!", "#REF!",
         "#NAME?", "#NUM!", "#N/A", "#GETTING_DATA", "#SPILL!", "#CALC!");

   /**
    * "date" when the number format shows a date or time, "s" for the text format "@", else "n".
    * Quoted text, [..] sections (colours, conditions) and \-escaped characters are not looked at,
    * so "[Red]0.00" is a number but "[h]:mm" a time.
    */
   public static String formatCode(String format) {
      if (format == null)
         return "n";
      if (format.equals("@"))
         return "s";
      String bare = format.replaceAll("\"[^\"]*\"|\\\\.|\\[[^\\]]*\\]", "").toLowerCase();
      return bare.matches(".*[ymdhs].*") ? "date" : "n";
   }

   /**
    * For the keyword "FORMULA": whether the text is a formula error value.
    */
   public static boolean matchesKeyword(String keyword, String text) {
      return "FORMULA".equals(keyword) && FORMULA_ERRORS.contains(text);
   }
}
