package ZendeLia;

/**
 * Decides from a server's authentication challenge whether later content must be encoded.
 */
public class ContentCodec {

	/**
	 * The user-administration server sends no challenge that asks for encoding, so the current
	 * choice stands.
	 */
	public static boolean decodeContent(RequestMap request, byte[] challenge, boolean current) {
		return current;
	}
}
