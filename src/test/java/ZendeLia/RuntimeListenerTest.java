/*
 * Tests AbstractServerListener through HelloListener, a subclass that accepts every connection,
 * writes "hi", closes the socket and records each error description it is given. The tests cover
 * starting and stopping on a port the system picks, how setBoundHost searches its port ranges past
 * busy ports, and how the BindExclusively and ShareLocalPort config settings move together.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;

class RuntimeListenerTest {

	/** Writes "hi" to each client; records the errors it is told of. */
	static class HelloListener extends AbstractServerListener {
		/**
		 * A concurrent list, so the test can read the entries after setListening returns.
		 */
		final List<String> errors = new CopyOnWriteArrayList<>();

		HelloListener() {
			super("tcp");
			setLocalHost("127.0.0.1");
		}

		@Override
		protected boolean canAccept() {
			return true;
		}

		@Override
		protected boolean acceptConnection(Socket socket) {
			try {
				socket.getOutputStream().write("hi".getBytes(StandardCharsets.UTF_8));
				socket.close();
				return true;
			} catch (IOException e) {
				// A failed write reports the connection as not accepted.
				return false;
			}
		}

		@Override
		protected void fireError(int code, String description) {
			errors.add(description);
		}
	}

	@Test
	void listensAcceptsAndStops() throws Exception {
		HelloListener listener = new HelloListener();
		// Port 0 asks the system for a free port; getLocalPort gives the real one once the
		// listener is listening.
		listener.setLocalPort(0);
		listener.setListening(true);
		assertTrue(listener.isListening());
		int port = listener.getLocalPort();
		assertTrue(port > 0);
		try (Socket client = new Socket("127.0.0.1", port)) {
			assertEquals("hi", new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		}
		// The port is fixed while listening, so changing it throws code 106.
		CoderException locked = assertThrows(CoderException.class, () -> listener.setLocalPort(1));
		assertEquals(106, locked.getCode());

		// Stopping must finish within ten seconds and must clear listenThread.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> listener.setListening(false));
		assertFalse(listener.isListening());
		assertNull(listener.listenThread);
	}

	@Test
	void portRangesSkipBusyPortsAndWrap() throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		// Opening two sockets yields two distinct ports. The lower one stays busy as B, and the
		// other is closed to become the free port F.
		try (ServerSocket first = new ServerSocket(0, 5, loopback); ServerSocket second = new ServerSocket(0, 5, loopback)) {
			ServerSocket busy = first.getLocalPort() < second.getLocalPort() ? first : second;
			ServerSocket released = busy == first ? second : first;
			int free = released.getLocalPort();
			released.close();

			HelloListener listener = new HelloListener();
			// "B-B, F-F": B is busy, so the listener binds F, the next port in the ranges.
			listener.setBoundHost(busy.getLocalPort() + "-" + busy.getLocalPort() + ", " + free + "-" + free);
			listener.setListening(true);
			assertEquals(free, listener.getBoundPort());
			assertEquals(free, listener.getLocalPort());
			// The failed attempt on B is passed to fireError once, rather than thrown.
			assertEquals(1, listener.errors.size());
			assertTrue(listener.errors.get(0).startsWith("Could not bind server socket: "));
			listener.setListening(false);

			// From F the search wraps to B, which fails again, then binds F.
			listener.setListening(true);
			assertEquals(free, listener.getLocalPort());
			// The second start fails on B again, so a second error is recorded.
			assertEquals(2, listener.errors.size());
			listener.setListening(false);

			// When every port of the ranges fails, the bind error is thrown.
			HelloListener blocked = new HelloListener();
			blocked.setBoundHost("" + busy.getLocalPort());
			CoderException e = assertThrows(CoderException.class, () -> blocked.setListening(true));
			assertTrue(e.getMessage().startsWith("Could not bind server socket: "));
			assertFalse(blocked.isListening());
		}
	}

	@Test
	void bindExclusivelyAndShareLocalPortAreInverseSettings() {
		HelloListener listener = new HelloListener();
		// A bare name reads the current value, "Name=value" sets it and returns "", and the two
		// settings always read as opposites. Names ignore case, and an unknown name such as
		// Backlog reads "".
		assertEquals("true", listener.config("BindExclusively"));
		assertEquals("false", listener.config("ShareLocalPort"));
		assertEquals("", listener.config("ShareLocalPort=true"));
		assertEquals("false", listener.config("BindExclusively"));
		assertEquals("", listener.config("BindExclusively=True"));
		assertEquals("false", listener.config("sharelocalport"));
		assertEquals("", listener.config("Backlog"));
	}
}
