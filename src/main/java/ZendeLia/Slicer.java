package ZendeLia;

/**
 * Cuts a token out of XmlParser's buffer as a String.
 */
public class Slicer {

	public String slice(StringBuffer buffer, int start, int end) {
		return buffer.substring(start, end);
	}
}
