package ZendeLia;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Map;

/**
 * Stand-in for WebHDFS (the NameNode's REST interface), reached through the URI connection
 * property: PUT /webhdfs/v1/{path}?op=MKDIRS[&permission=OCTAL] makes the folders under a root
 * folder on disk, with the permission where the file system keeps one, and answers
 * {"boolean":true}, or false when they can't be made (a part of the path is a file). Other ops
 * get 400 with a RemoteException. Start alone: java ZendeLia.WebHdfsStub PORT ROOT_FOLDER
 */
public class WebHdfsStub extends StubServer {
	private final File root;

	public WebHdfsStub(int port, File root) throws IOException {
		super(port);
		this.root = root;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("WebHDFS stand-in on port " + new WebHdfsStub(Integer.parseInt(args[0]), new File(args[1])).getPort());
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
		String op = null;
		String permission = null;
		for (Map.Entry<String, String> e : query.entrySet()) {
			op = e.getKey().equalsIgnoreCase("op") ? e.getValue() : op;
			permission = e.getKey().equalsIgnoreCase("permission") ? e.getValue() : permission;
		}
		if (!path.startsWith("/webhdfs/v1") || !"MKDIRS".equalsIgnoreCase(op) || !exchange.getRequestMethod().equals("PUT")) {
			reply(exchange, 400, "application/json", "{\"RemoteException\":{\"exception\":\"IllegalArgumentException\","
					+ "\"javaClassName\":\"java.lang.IllegalArgumentException\",\"message\":\"Invalid value for webhdfs parameter \\\"op\\\": "
					+ op + "\"}}");
			return;
		}
		File folder = new File(root, path.substring("/webhdfs/v1".length()));
		boolean made = folder.isDirectory() || folder.mkdirs();
		if (made && permission != null && Files.getFileStore(folder.toPath()).supportsFileAttributeView("posix")) {
			StringBuilder text = new StringBuilder();
			for (char digit : String.format("%3s", permission.substring(Math.max(0, permission.length() - 3))).replace(' ', '0').toCharArray()) {
				int bits = digit - '0';
				text.append((bits & 4) != 0 ? 'r' : '-').append((bits & 2) != 0 ? 'w' : '-').append((bits & 1) != 0 ? 'x' : '-');
			}
			Files.setPosixFilePermissions(folder.toPath(), PosixFilePermissions.fromString(text.toString()));
		}
		reply(exchange, 200, "application/json", "{\"boolean\":" + made + "}");
	}
}
