package ZendeLia;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for bytes and the text they carry.
 */
public class ByteUtil {

	/**
	 * The UTF-8 bytes of a string; none for null.
	 */
	public static byte[] encode(String s) {
		return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The size on a chunked-transfer length line: hex digits, with any ";" extension left out;
	 * -1 when it is not one.
	 */
	public static long parseLength(String line) {
		int extension = line.indexOf(';');
		try {
			return Long.parseLong((extension < 0 ? line : line.substring(0, extension)).trim(), 16);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Splits at each occurrence of the separator, taken literally. Empty pieces are kept; with
	 * trim, each piece is trimmed. Null gives no pieces.
	 */
	public static String[] split(String s, String separator, boolean trim) {
		if (s == null) {
			return new String[0];
		}
		List<String> pieces = new ArrayList<>();
		int start = 0;
		for (int end; (end = s.indexOf(separator, start)) >= 0; start = end + separator.length()) {
			pieces.add(s.substring(start, end));
		}
		pieces.add(s.substring(start));
		for (int i = 0; trim && i < pieces.size(); i++) {
			pieces.set(i, pieces.get(i).trim());
		}
		return pieces.toArray(new String[0]);
	}
}
