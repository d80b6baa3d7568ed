package ZendeLia;

/**
 * Writes the library's errors to a connection's log.
 */
public class Logs {

	/**
	 * Logs the error at level 1; nothing without a log.
	 */
	public static void error(ConnectionSettings log, Throwable e) {
		if (log != null) {
			log.log(OsUtil.getMessage(e), 1, "Error", e.getClass().getSimpleName());
		}
	}
}
