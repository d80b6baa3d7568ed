package ZendeLia;

/**
 * The unchecked error of the codecs, ciphers and clients: a number code and a message.
 */
public class CoderException extends RuntimeException {
	private final int code;

	public CoderException(int code, String message) {
		super(message);
		this.code = code;
	}

	public CoderException(Throwable cause, int code, String message) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The message text of any exception, or its class name when it has none.
	 */
	public static String describe(Throwable e) {
		String message = e.getMessage();
		return message != null ? message : e.getClass().getName();
	}

	/**
	 * The code of a CoderException, else 0.
	 */
	public static int errorCode(Throwable e) {
		return e instanceof CoderException ? ((CoderException) e).getCode() : 0;
	}
}
