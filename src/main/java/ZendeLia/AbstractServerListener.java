/*
 * Accepts TCP connections on a background thread for subclasses. setListening(true) creates and
 * configures a ServerSocket and binds it to the local host and port, or to the first port that
 * binds when boundHost holds port ranges. It then starts a thread running listenLoop and waits for
 * that loop to set listening. listenLoop passes each accepted socket to canAccept and
 * acceptConnection under syncRoot, and closes the socket when either declines. stopListening
 * clears listening and closes the socket so the blocked accept ends, and by default it waits until
 * the thread clears listenThread.
 */
package ZendeLia;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

abstract class AbstractServerListener extends SocketComponent {
	public Thread listenThread = null;

	private ServerSocket serverSocket = null;

	protected boolean autoReuse = true;

	protected int backlog = 0;

	protected boolean listening = false;

	protected boolean bindToAll = false;

	protected boolean shareLocalPort = false;

	/**
	 * Comma separated port ranges such as "5000-5010,6000-" that nextPortInRanges walks; boundPort
	 * holds the port last chosen from them, and -1 means none has been chosen yet.
	 */
	private String boundHost = "";

	private int boundPort = -1;

	AbstractServerListener(Object bufferSize, Object protocol) {
		super(bufferSize, protocol);
	}

	AbstractServerListener(Object protocol) {
		this(null, protocol);
	}

	@Override
	protected String getSetting(ConfigKey key) {
		// BindExclusively reads and writes autoReuse directly, while ShareLocalPort is its
		// inverse; both set branches fall through and return an empty string.
		if (key.is("BindExclusively")) {
			if (key.isGet()) {
				return "" + isReuseAddress();
			} else {
				setReuseAddress(key.getBooleanValue());
			}
		} else if (key.is("ShareLocalPort")) {
			if (key.isGet()) {
				return isReuseAddress() ? "false" : "true";
			} else {
				setReuseAddress(!key.getBooleanValue());
			}
		} else {
			return super.getSetting(key);
		}
		return "";
	}

	@Override
	public void setLocalPort(int portNumber) throws CoderException {
		synchronized (syncRoot) {
			if (listening) {
				throw new CoderException(106,
						"Cannot change LocalPort when Listening is true.");
			}
			super.setLocalPort(portNumber);
		}
	}

	@Override
	public void setLocalHost(String hostName) throws CoderException {
		synchronized (syncRoot) {
			if (listening) {
				throw new CoderException(107,
						"Cannot change LocalHost when Listening is true.");
			}
			this.localHost = hostName;
			localAddress.setHost(ByteUtil.encode(this.localHost));
		}
	}

	@Override
	public int getLocalPort() {
		// While listening, the port comes from the live socket, so a requested port of 0 reports
		// the port actually assigned.
		synchronized (syncRoot) {
			if (listening) {
				return SocketUtil.getLocalPort(serverSocket);
			}
			return super.getLocalPort();
		}
	}

	@Override
	public String getLocalHost() {
		synchronized (syncRoot) {
			if (listening) {
				return SocketUtil.getLocalHost(serverSocket);
			}
			if ((localHost != null) && (localHost.length() > 0)) {
				return localHost;
			}
			if (bindToAll) {
				return defaultHost();
			}
			return "";
		}
	}

	protected String defaultHost() {
		return SocketUtil.getDefaultHost();
	}

	public void setBacklog(int backlog) throws CoderException {
		// Negative values clamp to 0, and 0 makes the bind use the platform's default backlog.
		this.backlog = (backlog > 0 ? backlog : 0);
	}

	public int getBacklog() {
		return backlog;
	}

	public void setReuseAddress(boolean reuse) throws CoderException {
		autoReuse = reuse;
	}

	public boolean isReuseAddress() {
		return autoReuse;
	}

	public String getBoundHost() {
		return boundHost;
	}

	public void setBoundHost(String newBoundHost) {
		// Resetting boundPort to -1 makes the next activation start from the first range: with
		// "5000-5010", nextPortInRanges(…, -1) returns 5000.
		boundPort = -1;
		boundHost = (newBoundHost == null ? "" : newBoundHost);
	}

	public int getBoundPort() {
		return boundPort;
	}

	public void setBoundPort(int newBoundPort) {
		boundPort = newBoundPort;
	}

	public boolean isListening() {
		return listening;
	}

	public void setListening(boolean status) throws CoderException {
		if (status) {
			// Activating while already active restarts the listener, so the socket is always
			// rebound.
			if (listening) {
				stopListening();
			}
			prepare();

			// SSL start modes 0 and 1 both need a certificate before any socket is created.
			if ((getSslStartMode() == 1) || (getSslStartMode() == 0)) {
				if (getSslCertificate() == null) {
					throw new CoderException(282,
							"A valid certificate is required before the server can be activated.");
				}
				initSsl(getSslProvider(), getSslOptions());
			}

			String localHost = getLocalHost();
			int localPort = getLocalPort();

			Exception socketException = null;
			try {
				serverSocket = new ServerSocket();
			} catch (Exception e) {
				serverSocket = null;
				socketException = e;
			}

			try {
				// A second attempt is made only after the first creation failed, no local host is
				// set, and shareLocalPort is on.
				if ((serverSocket == null)
						&& ((localHost == null) || (localHost.length() == 0))
						&& (shareLocalPort)) {
					serverSocket = new ServerSocket();
				}
			} catch (Exception e) {
				serverSocket = null;
				socketException = e;
			}

			if (serverSocket == null) {
				String msg = "Could not create server socket";
				if (socketException != null) {
					msg = msg + ": " + CoderException.describe(socketException);
				} else {
					msg = msg + ".";
				}
				throw new CoderException(0, msg);
			}
			try {
				// The socket's SO_REUSEADDR is the negation of autoReuse, so autoReuse true turns
				// address reuse off.
				serverSocket.setReuseAddress(!autoReuse);
				serverSocket.setSoTimeout(0);
			} catch (Exception e) {
				serverSocket = null;
				throw new CoderException(0, "Could not configure server socket: "
						+ CoderException.describe(e));
			}
			if ((boundHost != null) && (boundHost.length() > 0)) {
				boundPort = nextPortInRanges(boundHost, boundPort);
				localPort = boundPort;
			}
			// Remembered so the retry loop can tell when the ranges have wrapped back to the port
			// it started from.
			int startingPort = boundPort;
			// try the configured port ranges until a bind succeeds
			for (;;) {
				try {
					InetSocketAddress socketAddress;
					// An empty host binds the wildcard address, which is "::" when IPv6 is in use.
					if ((localHost == null) || (localHost.length() == 0)) {
						socketAddress = useIPv6() ? new InetSocketAddress(
								InetAddress.getByName("::"), localPort)
								: new InetSocketAddress(localPort);
					} else if (useIPv6()) {
						socketAddress = new InetSocketAddress(SocketUtil.resolveAddress(localHost,
								true), localPort);
					} else {
						socketAddress = new InetSocketAddress(localHost,
								localPort);
					}

					if (backlog > 0) {
						serverSocket.bind(socketAddress,
								backlog);
					} else {
						serverSocket.bind(socketAddress);
					}
					boundPort = localPort;
					break;
				} catch (Exception e) {
					int errCode = CoderException.errorCode(e);
					String msg = "Could not bind server socket: "
							+ CoderException.describe(e);

					// Without ranges, one failed bind closes the socket and throws; with ranges,
					// boundPort advances to the next candidate, and -1 (no parseable range) also
					// ends here.
					if ((boundHost == null) || (boundHost.length() == 0)
							|| ((boundPort = nextPortInRanges(boundHost, boundPort)) == -1)) {
						try {
							serverSocket.close();
						} catch (IOException closeError) {
						}
						serverSocket = null;
						throw new CoderException(errCode, msg);
					}
					// With ranges "5000-5002" starting at 5000, failures move to 5001, then 5002,
					// then wrap back to 5000, which equals startingPort, so all ports were tried.
					if (boundPort == startingPort) {
						try {
							serverSocket.close();
						} catch (IOException closeError) {
						}
						serverSocket = null;
						throw new CoderException(errCode, msg);
					}
					localPort = boundPort;
					// Each port that fails to bind is reported as an error event before the next
					// one is tried.
					fireError(errCode, msg);
				}
			}
			try {
				listenThread = new Thread() {
					@Override
					public void run() {
						listenLoop();
					}
				};
				listenThread.setDaemon(daemonThreads);
				listenThread.start();

				// Spins until listenLoop, now on the new thread, sets listening; a CoderException
				// raised while waiting stops the listener and is rethrown.
				while (!listening) {
					pause(1);
				}
			} catch (CoderException e) {
				stopListening();
				throw e;
			}
		} else if (listening) {
			stopListening();
		}
	}

	// returns the next port after the given one within the comma separated ranges
	private static int nextPortInRanges(String portRanges, int port) {
		// Example with "1000-1002,2000-": port 1001 gives 1002; port 1002 is not below 1002, so
		// the next range "2000-65535" gives 2000; port -1 gives 1000.
		String[] list = OsUtil.split(portRanges, true, ",", false);
		int min = -1;

		for (int i = 0; i < list.length; i++) {
			if (list[i].length() != 0) {
				// A range with no upper end is treated as running up to 65535.
				if (list[i].trim().endsWith("-")) {
					list[i] = (list[i] + "65535");
				}
				String[] range = OsUtil.split(list[i], true, "-", false);

				int rangeMin = 0;
				int rangeMax = 0;
				try {
					if (range.length > 0) {
						rangeMin = Integer.parseInt(range[0]);
						if (min < 0) {
							min = rangeMin;
						}
						if (rangeMin > port) {
							return rangeMin;
						}
					}
					if ((range.length > 1)
							&& (port < (rangeMax = Integer.parseInt(range[1]))))
						return port + 1;
				} catch (Exception e) {
				}
			}
		}
		// Once past every range, the result wraps to the first range's minimum, or is -1 if no
		// entry parsed; entries that fail to parse are skipped.
		return min;
	}

	protected void stopListening() {
		stopListening(true);
	}

	/**
	 * Closing the socket makes the blocked accept in listenLoop throw, so the loop sees listening
	 * false and exits; waitForThread keeps processing events until listenLoop sets listenThread to
	 * null.
	 */
	protected void stopListening(boolean waitForThread) {
		synchronized (syncRoot) {
			if ((!listening) && (listenThread == null)) {
				return;
			}
			listening = false;
			if (serverSocket != null) {
				try {
					serverSocket.close();
				} catch (IOException e) {
				}
			}
			SocketUtil.wakeUp(syncRoot);

			if (waitForThread) {
				while (listenThread != null) {
					processEvents();
				}
			}
		}
	}

	protected void listenLoop() {
		// Setting this is what releases the waiting loop in setListening.
		listening = true;
		while (listening) {
			synchronized (syncRoot) {
				if (!listening) {
					break;
				}
			}
			try {
				Socket clientSocket = serverSocket.accept();
				synchronized (syncRoot) {
					// When canAccept is false, the connection is closed at once and an error event
					// is fired.
					if (canAccept()) {
						try {
							if (!acceptConnection(clientSocket)) {
								try {
									clientSocket.close();
								} catch (Exception e) {
								}
							}
							// If listening was cleared while the connection was being handled, the
							// loop tears down the socket and thread references itself and returns.
							if (listening) {
								continue;
							}
							serverSocket = null;
							listenThread = null;
							SocketUtil.wakeUp(syncRoot);
							return;
						} catch (Exception e) {
							try {
								clientSocket.close();
							} catch (Exception closeError) {
							}
							fireError(0, "Listening error: " + CoderException.describe(e));
							fireException(e);
						}
					} else {
						fireError(0, "Out of connection slots.");
						try {
							clientSocket.close();
						} catch (Exception e) {
						}
					}
				}
			} catch (SocketTimeoutException e) {
			} catch (IOException e) {
			} catch (Exception e) {
				fireError(0, CoderException.describe(e));
			}
		}
		synchronized (syncRoot) {
			serverSocket = null;
			SocketUtil.wakeUp(syncRoot);
		}
		// Cleared last and outside the lock; this is the signal that ends the wait in
		// stopListening.
		listenThread = null;
	}

	protected abstract boolean canAccept();

	protected abstract boolean acceptConnection(Socket socket);
}
