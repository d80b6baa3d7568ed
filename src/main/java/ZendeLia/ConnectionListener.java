/*
 * Callbacks through which a UserClient passes on what the user-administration server reports, each
 * item coming as separate plain arguments rather than as one object.
 */
package ZendeLia;

/**
 * Told by a UserClient what the user-administration server reports.
 */
public interface ConnectionListener {
	void onUserFields(String id, String username, String fullName, String email, String notes);

	void onFieldDetails(String port, boolean isValid, String currentFIPS, String requiredFIPS, long status, String message);

	void onConnectionInfo(String customerName, String messageURL, boolean enforceStrictSSL, boolean disableIPCheck,
			String verUpgradeURL, String loginNotice, String userName, String skins);

	void onMessage(String message);

	void onStatus(int code, String message);

	/**
	 * Being an array, mustEncode lets the listener hand a changed value back to the caller.
	 */
	void authenticate(byte[] challenge, String user, String password, String cert, boolean[] mustEncode);
}
