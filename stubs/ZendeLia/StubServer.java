package ZendeLia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the stand-in servers (not a stand-in itself): an HTTP server on 127.0.0.1, port 0
 * taking a free one, that hands each request with its path, decoded query and body to the
 * subclass, one at a time.
 */
public abstract class StubServer {
	private final HttpServer server;

	protected StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				Map<String, String> query = new HashMap<>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					int eq = pair.indexOf('=');
					query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
				}
				synchronized (this) {
					handle(exchange, exchange.getRequestURI().getPath(), query, exchange.getRequestBody().readAllBytes());
				}
			} catch (RuntimeException e) {
				reply(exchange, 500, "text/plain", String.valueOf(e));
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	protected abstract void handle(HttpExchange exchange, String path, Map<String, String> query, byte[] body)
			throws IOException;

	protected static void reply(HttpExchange exchange, int status, String contentType, String text) throws IOException {
		reply(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
	}

	protected static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
	}

	/**
	 * The text value of a field of a flat JSON object, or null.
	 */
	protected static String jsonField(String json, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("\"" + java.util.regex.Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
	}

	static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}
}
