package ZendeLia;

/**
 * The checked error of the library: a code, a message and an optional detail text.
 */
public class DataException extends Exception {
	private final String code;
	private final String detail;

	public DataException(String code, String message) {
		this(code, message, (String) null);
	}

	public DataException(String code, String message, String detail) {
		super(message);
		this.code = code;
		this.detail = detail;
	}

	public DataException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
		this.detail = null;
	}

	public String getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}
}
