package ZendeLia;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/**
 * Stand-in for an HTTP file host, reached through the URI connection property: GET /{path} answers
 * the bytes of that file under a root folder (application/octet-stream), 404 when there is no such
 * file. Given a user and password, it asks for Basic authentication (401 without it) and counts
 * the files it served. Start alone: java ZendeLia.FileHostStub PORT ROOT_FOLDER [USER PASSWORD]
 */
public class FileHostStub extends StubServer {
	private final File root;
	private final String credentials;
	private int served;

	public FileHostStub(int port, File root, String user, String password) throws IOException {
		super(port);
		this.root = root;
		this.credentials = user == null ? null
				: "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws IOException {
		FileHostStub stub = new FileHostStub(Integer.parseInt(args[0]), new File(args[1]), args.length > 3 ? args[2] : null,
				args.length > 3 ? args[3] : null);
		System.out.println("HTTP file host stand-in on port " + stub.getPort());
	}

	/**
	 * The number of files served so far.
	 */
	public synchronized int getServed() {
		return served;
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
		File file = new File(root, path);
		if (credentials != null && !credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"files\"");
			reply(exchange, 401, "text/plain", "Unauthorized");
		} else if (!exchange.getRequestMethod().equals("GET") || !file.isFile()) {
			reply(exchange, 404, "text/plain", "Not found: " + path);
		} else {
			served++;
			reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
		}
	}
}
