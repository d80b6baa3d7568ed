package ZendeLia;

/**
 * Builds (does not throw) a DataException from a code and a message pattern whose {n} marks take
 * the arguments.
 */
public class ExceptionFactory {

	public static DataException create(String code, String pattern, Object[] args) {
		String message = pattern == null ? "" : pattern;
		Throwable cause = null;
		for (int i = 0; args != null && i < args.length; i++) {
			String mark = "{" + i + "}";
			if (message.contains(mark)) {
				message = message.replace(mark, String.valueOf(args[i]));
			} else if (args[i] instanceof Throwable && cause == null) {
				cause = (Throwable) args[i];
			}
		}
		return cause == null ? new DataException(code, message) : new DataException(code, message, cause);
	}
}
