package ZendeLia;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;

/**
 * Static socket helpers of the socket components.
 */
public class SocketUtil {

	/**
	 * The wildcard address, which binds every interface.
	 */
	public static String getDefaultHost() {
		return "0.0.0.0";
	}

	public static String getLocalHost(ServerSocket socket) {
		return socket.getInetAddress().getHostAddress();
	}

	public static int getLocalPort(ServerSocket socket) {
		return socket.getLocalPort();
	}

	/**
	 * Resolves a host name, taking its first IPv6 address when ipv6 is set and it has one.
	 */
	public static InetAddress resolveAddress(String host, boolean ipv6) throws UnknownHostException {
		InetAddress[] addresses = InetAddress.getAllByName(host);
		for (InetAddress address : addresses) {
			if ((address instanceof Inet6Address) == ipv6) {
				return address;
			}
		}
		return addresses[0];
	}

	/**
	 * Wakes every thread that waits on the lock.
	 */
	public static void wakeUp(Object lock) {
		synchronized (lock) {
			lock.notifyAll();
		}
	}
}
