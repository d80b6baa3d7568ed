package ZendeLia;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the whole library: operating system, text and value conversions.
 */
public class OsUtil {

	public static String decodeBytes(byte[] bytes, int offset, int length, String encoding) throws EncodingException {
		try {
			return new String(bytes, offset, length, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new EncodingException(e.getMessage());
		}
	}

	/**
	 * Deletes the file if it exists; failures are ignored.
	 */
	public static void deleteFile(String path) {
		if (!isEmpty(path)) {
			new File(path).delete();
		}
	}

	/**
	 * Escapes the five XML special characters; null stays null.
	 */
	public static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/**
	 * False for a null or empty path.
	 */
	public static boolean fileExists(String path) {
		return !isEmpty(path) && new File(path).exists();
	}

	/**
	 * Replaces each {n} in the pattern with args[n].
	 */
	public static String format(String pattern, Object[] args) {
		String result = pattern;
		for (int i = 0; args != null && i < args.length; i++) {
			result = result.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return result;
	}

	/**
	 * A key as it stands in a "key=value&amp;" list: %, = and &amp; become %25, %3D and %26.
	 */
	public static String formatKey(String key) {
		return key.replace("%", "%25").replace("=", "%3D").replace("&", "%26");
	}

	public static byte[] getBytes(String text, String encoding) throws EncodingException {
		try {
			return text.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new EncodingException(e.getMessage());
		}
	}

	/**
	 * Whether the value is one of the items; null items and values match each other.
	 */
	public static boolean containsValue(String[] items, String value) {
		for (String item : items) {
			if (item == null ? value == null : item.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The path of the name inside the folder.
	 */
	public static String combinePath(String folder, String name) {
		return new File(folder, name).getPath();
	}

	/**
	 * Sets the ProxyServer and ProxyPort of the request's connection on the target, or, when it is
	 * null, on the JDK's own HTTP client through its proxy system properties. Nothing is set
	 * without a ProxyServer.
	 */
	public static void configureProxy(RequestMap request, Properties target) {
		ConnectionSettings connection = (ConnectionSettings) request.getObject("connection");
		String server = connection == null ? null : connection.getProperty("ProxyServer");
		if (isEmpty(server)) {
			return;
		}
		Properties properties = target != null ? target : System.getProperties();
		for (String scheme : new String[] { "http", "https" }) {
			properties.setProperty(scheme + ".proxyHost", server);
			properties.setProperty(scheme + ".proxyPort", String.valueOf(toInt(connection.getProperty("ProxyPort"), 80)));
		}
	}

	/**
	 * Copies every name with all its values; with overwrite false, names the target has keep
	 * their values.
	 */
	public static void copyParams(RowParams from, RowParams to, boolean overwrite) {
		for (String name : from.names()) {
			if (overwrite || to.count(name) == 0) {
				for (int i = 0; i < from.count(name); i++) {
					to.put(i == 0 ? name : name + "#", from.get(name, i));
				}
			}
		}
	}

	/**
	 * Base64 of the UTF-8 bytes of the text.
	 */
	public static String encodeBase64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Whether two texts are equal, case ignored; two nulls are equal.
	 */
	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/**
	 * The text, or "" for null.
	 */
	public static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}

	/**
	 * The name of a function object as a formatter is written: its class name less a trailing
	 * Function or Formatter, in lower case ("attrbool" for AttrBoolFunction).
	 */
	public static String getFunctionName(Object function) {
		return function.getClass().getSimpleName().replaceAll("(Function|Formatter)$", "").toLowerCase(Locale.ROOT);
	}

	/**
	 * The name of a function object as SQL writes it, in upper case ("EOMONTH" for EomonthFunction).
	 */
	public static String getName(Object function) {
		return getFunctionName(function).toUpperCase(Locale.ROOT);
	}

	/**
	 * The message of the exception, or its text when it has none.
	 */
	public static String getMessage(Throwable e) {
		return e.getMessage() == null ? e.toString() : e.getMessage();
	}

	public static String getOsName() {
		return System.getProperty("os.name", "");
	}

	public static String getTempDirectory() {
		return System.getProperty("java.io.tmpdir");
	}

	public static String intToString(int value) {
		return Integer.toString(value);
	}

	/**
	 * Whether the text is null or holds only whitespace.
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * Whether the text is null or empty.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/**
	 * Whether the OS name belongs to a family. "Unix" takes every Unix-like name, Linux too; "Mac"
	 * takes Mac and Darwin; any other family is a substring test. Case is ignored.
	 */
	public static boolean matches(String family, String osName) {
		if (family == null || osName == null) {
			return false;
		}
		String os = osName.toLowerCase(Locale.ROOT);
		if ("unix".equalsIgnoreCase(family)) {
			for (String name : new String[] { "nux", "nix", "aix", "sunos", "solaris", "bsd", "hp-ux" }) {
				if (os.contains(name)) {
					return true;
				}
			}
			return false;
		}
		if ("mac".equalsIgnoreCase(family)) {
			return os.contains("mac") || os.contains("darwin");
		}
		return os.contains(family.toLowerCase(Locale.ROOT));
	}

	/** The epoch of the Snowflake ids, and the millisecond and sequence of the last id. */
	private static final long SNOWFLAKE_EPOCH = 1288834974657L;
	private static long snowflakeMillis = -1;
	private static long snowflakeSequence;

	/**
	 * The key of a sheet or range in the Header and Orientation lists: trimmed, lower case, with
	 * '!' as '#' (as the sheet property writes a range).
	 */
	public static String normalizeKey(String key) {
		return key.trim().toLowerCase(Locale.ROOT).replace('!', '#');
	}

	/**
	 * A new random GUID in its 36-character text form.
	 */
	public static String newGuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * The next 64-bit Snowflake id: 41 bits of milliseconds since the epoch, 5 bits of data center
	 * id, 5 bits of worker id (each taken modulo 32) and a 12-bit sequence within the millisecond.
	 * Each id is greater than the one before; when the sequence runs out or the clock goes back, it
	 * waits for the next millisecond.
	 */
	public static synchronized long nextSnowflakeId(int dataCenterId, int workerId) {
		long now = System.currentTimeMillis();
		if (now == snowflakeMillis) {
			snowflakeSequence = (snowflakeSequence + 1) & 4095;
		}
		if (now < snowflakeMillis || (now == snowflakeMillis && snowflakeSequence == 0)) {
			while (now <= snowflakeMillis) {
				now = System.currentTimeMillis();
			}
		}
		if (now != snowflakeMillis) {
			snowflakeSequence = 0;
		}
		snowflakeMillis = now;
		return ((now - SNOWFLAKE_EPOCH) << 22) | ((dataCenterId & 31L) << 17) | ((workerId & 31L) << 12) | snowflakeSequence;
	}

	/**
	 * Every from in the text replaced by to; null stays null.
	 */
	public static String replace(String text, String from, String to) {
		return text == null ? null : text.replace(from, to);
	}

	/**
	 * The parts between the separators, trimmed and without empty ones if asked; never null.
	 */
	public static String[] split(String text, boolean trim, String separator, boolean dropEmpty) {
		ArrayList<String> parts = new ArrayList<>();
		for (String part : text == null ? new String[0] : text.split(Pattern.quote(separator), -1)) {
			part = trim ? part.trim() : part;
			if (!dropEmpty || part.length() > 0) {
				parts.add(part);
			}
		}
		return parts.toArray(new String[0]);
	}

	/**
	 * Like split, with a separator that does not split inside '…' or "…" when quoteAware (the
	 * quotes stay); null for null text.
	 */
	public static String[] splitByChar(String text, boolean trim, char separator, boolean dropEmpty, boolean quoteAware) {
		if (text == null) {
			return null;
		}
		StringBuilder marked = new StringBuilder();
		char quote = 0;
		for (char c : text.toCharArray()) {
			quote = quoteAware && quote == 0 && (c == '\'' || c == '"') ? c : quote == c ? 0 : quote;
			marked.append(c == separator && quote == 0 ? '\u0000' : c);
		}
		return split(marked.toString(), trim, "\u0000", dropEmpty);
	}

	public static String stringOf(long value) {
		return String.valueOf(value);
	}

	/**
	 * true, yes, 1 and on are true; false, no, 0 and off are false, case ignored. Null, empty or
	 * other text gives the default.
	 */
	public static boolean toBoolean(String value, boolean def) {
		if (isEmpty(value)) {
			return def;
		}
		switch (value.trim().toLowerCase(Locale.ROOT)) {
		case "true": case "yes": case "1": case "on":
			return true;
		case "false": case "no": case "0": case "off":
			return false;
		default:
			return def;
		}
	}

	/**
	 * The trimmed text as an int; null or text that is no int gives the default.
	 */
	public static int toInt(String value, int def) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/**
	 * The text percent-encoded as UTF-8 for a URL path segment or query value: only A-Z, a-z, 0-9
	 * and "-_.~" stay as they are, so a space becomes "%20".
	 */
	public static String urlEncode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	/**
	 * Whether HTTP goes through the JDK's own client, which is the one this library uses.
	 */
	public static boolean usePlatformClient() {
		return true;
	}

	/**
	 * Waits on the lock, which the caller holds, for at most the given milliseconds.
	 */
	public static void waitOn(Object lock, long ms) {
		try {
			lock.wait(ms);
		} catch (InterruptedException e) {
			// the caller checks its own condition and waits again
		}
	}
}
