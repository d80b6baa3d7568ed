/*
 * Updates users through a UserClient set up from the request, switched to the platform HTTP client
 * with its proxy settings when that client is in use. loginname is required, and each of its
 * values adds one client row. The name, email and notes values at the same index fill that row, so
 * shorter lists leave later rows without them. The role is set once after all rows are added.
 * Results are taken from row 0 and flushed before the client is closed, and of the listener
 * callbacks only authenticate acts.
 */
package ZendeLia;

public class UserUpdateOperation implements StreamHandler, ConnectionListener {
	private RequestMap request;
	private UserClient client;

	@Override
	public void execute(RequestMap rm) throws DataException {
		this.request = rm;
		this.client = new UserClient(this);
		RequestHelper.initClient(rm, this.client);
		if (OsUtil.usePlatformClient()) {
			OsUtil.configureProxy(rm, null);
			this.client.setOption("UsePlatformHTTPClient=true");
		}

		ExcelHelper.requireValue("loginname", rm);
		RequestHelper.copyParam("role", rm);
		int i = 0;
		try {
			for (; i < rm.count("loginname"); ++i) {
				client.addRow();
				if (rm.count("loginname") > i) {
					client.setValue(i, rm.get("loginname", i));
				}
				if (rm.count("name") > i) {
					client.setName(i, rm.get("name", i));
				}
				if (rm.count("email") > i) {
					client.setEmail(i, rm.get("email", i));
				}
				if (rm.count("notes") > i) {
					client.setNotes(i, rm.get("notes", i));
				}
			}
			client.setRole(rm.getValue("role"));
		} catch (WrappedException ex) {
			// A WrappedException is passed to both helpers; the results below are still set if
			// neither helper throws.
			RequestHelper.handleError(rm, this.client, ex);
			RequestHelper.handleFailure(rm, ex);
		}

		rm.setResult("name", this.client.getName(0));
		rm.setResult("loginname", this.client.getLoginName(0));
		// Concatenation turns a null email or notes into the text "null".
		rm.setResult("email", this.client.getEmail(0) + "");
		rm.setResult("notes", this.client.getNotes(0) + "");
		rm.setResult("role", rm.getValue("role") + "");
		rm.setResult("Result", "True");
		rm.flush();
		RequestHelper.closeClient(rm, this.client);
	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public void onUserFields(String id, String username, String fullName,
			String email, String notes) {
	}

	@Override
	public void onFieldDetails(String port, boolean isValid, String currentFIPS,
			String requiredFIPS, long status, String message) {
	}

	@Override
	public void onConnectionInfo(String customerName, String messageURL,
			boolean enforceStrictSSL, boolean disableIPCheck,
			String verUpgradeURL, String loginNotice, String userName,
			String skins) {
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onStatus(int code, String message) {
	}

	@Override
	public void authenticate(byte[] s, String user, String password,
			String cert, boolean[] mustEncode) {
		try {
			// The decoder's result replaces the flag in mustEncode[0], the caller's output slot,
			// and any throwable leaves the flag unchanged.
			mustEncode[0] = ContentCodec.decodeContent(this.request, s,
					mustEncode[0]);
		} catch (Throwable t) {
		}
	}
}
