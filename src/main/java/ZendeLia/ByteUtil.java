package ZendeLia;

import java.nio.charset.StandardCharsets;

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
}
