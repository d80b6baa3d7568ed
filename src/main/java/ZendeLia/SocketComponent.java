package ZendeLia;

/**
 * Base of the socket components: the local address, the lock that guards their state, the
 * configuration entry and the error events. Sockets are plain TCP; no SSL layer is set up here.
 */
class SocketComponent {
	/** SSL start mode for plain sockets, the one mode this base runs. */
	protected static final int SSL_NONE = 3;

	protected final Object syncRoot = new Object();

	protected String localHost = null;

	protected final HostAddress localAddress = new HostAddress();

	protected boolean daemonThreads = false;

	/**
	 * The buffer size and protocol are those of the subclass; this base keeps neither.
	 */
	SocketComponent(Object bufferSize, Object protocol) {
	}

	/**
	 * Reads a setting ("Name") or writes one ("Name=Value") through getSetting.
	 */
	public String config(String setting) {
		return getSetting(ConfigKey.parse(setting));
	}

	/**
	 * Returns the value of a read setting, "" after a write and for names this class does not
	 * know.
	 */
	protected String getSetting(ConfigKey key) {
		return "";
	}

	public void setLocalPort(int portNumber) throws CoderException {
		localAddress.port = portNumber;
	}

	public int getLocalPort() {
		return localAddress.port;
	}

	public void setLocalHost(String hostName) throws CoderException {
		localHost = hostName;
		localAddress.setHost(ByteUtil.encode(hostName));
	}

	public String getLocalHost() {
		return localHost;
	}

	/**
	 * Runs before a listener starts; there is nothing to prepare for plain sockets.
	 */
	protected void prepare() {
	}

	protected int getSslStartMode() {
		return SSL_NONE;
	}

	/**
	 * The server certificate; null, as plain sockets have none.
	 */
	protected Object getSslCertificate() {
		return null;
	}

	protected Object getSslProvider() {
		return null;
	}

	protected Object getSslOptions() {
		return null;
	}

	/**
	 * Only reached in an SSL start mode, which needs a certificate; plain sockets have none.
	 */
	protected void initSsl(Object provider, Object options) throws CoderException {
		throw new CoderException(282, "A valid certificate is required before the server can be activated.");
	}

	protected boolean useIPv6() {
		return false;
	}

	/**
	 * Reports an error that does not stop the component; subclasses that report errors override
	 * it.
	 */
	protected void fireError(int code, String description) {
	}

	/**
	 * Reports an exception caught on a component thread; subclasses that report them override it.
	 */
	protected void fireException(Exception e) {
	}

	protected void pause(int millis) throws CoderException {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CoderException(e, 0, "Interrupted.");
		}
	}

	/**
	 * Waits a moment on syncRoot, releasing it, so that the component threads can finish their
	 * work while the caller holds the lock.
	 */
	protected void processEvents() {
		synchronized (syncRoot) {
			try {
				syncRoot.wait(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * The local host, as bytes, and port of a component.
	 */
	static class HostAddress {
		private byte[] host = new byte[0];

		private int port = 0;

		void setHost(byte[] host) {
			this.host = host;
		}
	}
}
