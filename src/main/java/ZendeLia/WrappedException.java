package ZendeLia;

/**
 * Carries a checked error out of code that may throw only unchecked ones; the message is the
 * cause's.
 */
public class WrappedException extends RuntimeException {
	public WrappedException(Throwable cause) {
		super(OsUtil.getMessage(cause), cause);
	}
}
