package ZendeLia;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import sun.misc.Unsafe;

/**
 * Static text helpers, and the bytes behind text.
 */
public class StringUtil {

	/**
	 * Copies count bytes from a native memory address into dest, unchecked.
	 */
	public static void copyBytes(long srcAddr, byte[] dest, int destOff, int count) {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			((Unsafe) field.get(null)).copyMemory(null, srcAddr, dest, Unsafe.ARRAY_BYTE_BASE_OFFSET + destOff, count);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the two texts are the same, case counting; two nulls are.
	 */
	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The bytes decoded as UTF-8, as rendered text is written.
	 */
	public static String fromBytes(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * One char per byte (ISO-8859-1), so that the text has as many chars as there were bytes.
	 */
	public static String fromBytes(byte[] bytes, int offset, int length) {
		return new String(bytes, offset, length, StandardCharsets.ISO_8859_1);
	}

	/**
	 * The eight bytes at chunk[addr + offset] as a little-endian long.
	 */
	public static long readLong(byte[] chunk, int addr, int offset) {
		return ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN).getLong(addr + offset);
	}

	/**
	 * The characters from start up to end (exclusive) of any text, a StringBuffer too.
	 */
	public static String substring(CharSequence text, int start, int end) {
		return text.subSequence(start, end).toString();
	}

	/**
	 * One byte per char (ISO-8859-1), the inverse of fromBytes.
	 */
	public static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}
}
