package ZendeLia;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * An id of this machine that stays the same between runs: a digest of the host name and the
 * first hardware address.
 */
class NodeIdProvider {

	static String LIC_GETNODEID() {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(InetAddress.getLocalHost().getHostName().getBytes("UTF-8"));
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.isLoopback() ? null : ni.getHardwareAddress();
				if (mac != null) {
					digest.update(mac);
					break;
				}
			}
			byte[] hash = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 8; i++) {
				if (i > 0 && i % 2 == 0) {
					sb.append('-');
				}
				sb.append(String.format("%02X", hash[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
