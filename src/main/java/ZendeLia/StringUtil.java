package ZendeLia;

/**
 * Static text helpers.
 */
public class StringUtil {

	/**
	 * The characters from start up to end (exclusive) of any text, a StringBuffer too.
	 */
	public static String substring(CharSequence text, int start, int end) {
		return text.subSequence(start, end).toString();
	}
}
