package ZendeLia;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Azure Blob Storage, path-style (/container/blob), as BlockBlobManager reaches it
 * through the StorageBaseURL connection property: Put Blob, Put Block, Put Block List (the blocks
 * joined in list order) and Get Blob, on blobs kept in memory. Every container exists and no
 * signature is checked. A block over maxBlockSize is refused with 413, as the service refuses
 * blocks over its limit. Start alone: java ZendeLia.AzureBlobStub PORT
 */
public class AzureBlobStub extends StubServer {
	private static final Pattern BLOCK = Pattern.compile("<(Committed|Uncommitted|Latest)>([^<]*)</\\1>");

	/** The largest block taken, in bytes (the service's limit is 4000 MiB). */
	public volatile long maxBlockSize = 4000L * 1024 * 1024;

	private final Map<String, Blob> blobs = new HashMap<>();

	public AzureBlobStub(int port) throws IOException {
		super(port);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Azure Blob stand-in on port " + new AzureBlobStub(Integer.parseInt(args[0])).getPort());
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
		Blob blob = blobs.get(path);
		String comp = query.get("comp");
		if (exchange.getRequestMethod().equals("GET")) {
			if (blob == null) {
				error(exchange, 404, "BlobNotFound", "The specified blob does not exist.");
			} else {
				reply(exchange, 200, "application/octet-stream", blob.content);
			}
		} else if (comp == null) {
			if (blob != null && "*".equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
				error(exchange, 409, "BlobAlreadyExists", "The specified blob already exists.");
				return;
			}
			blob = new Blob();
			blob.content = body;
			blobs.put(path, blob);
			reply(exchange, 201, "text/plain", "");
		} else if (comp.equals("block")) {
			if (body.length > maxBlockSize) {
				error(exchange, 413, "RequestBodyTooLarge", "The request body is too large.");
				return;
			}
			blobs.computeIfAbsent(path, p -> new Blob()).staged.put(query.get("blockid"), body);
			reply(exchange, 201, "text/plain", "");
		} else if (comp.equals("blocklist")) {
			blob = blobs.computeIfAbsent(path, p -> new Blob());
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			Map<String, byte[]> committed = new HashMap<>();
			Matcher m = BLOCK.matcher(new String(body, StandardCharsets.UTF_8));
			while (m.find()) {
				String id = m.group(2);
				byte[] data = m.group(1).equals("Committed") ? blob.committed.get(id)
						: m.group(1).equals("Uncommitted") ? blob.staged.get(id) : blob.staged.getOrDefault(id, blob.committed.get(id));
				if (data == null) {
					error(exchange, 400, "InvalidBlockList", "The specified block list is invalid.");
					return;
				}
				content.write(data);
				committed.put(id, data);
			}
			blob.content = content.toByteArray();
			blob.committed = committed;
			blob.staged.clear();
			reply(exchange, 201, "text/plain", "");
		} else {
			error(exchange, 400, "InvalidQueryParameterValue", "Value for one of the query parameters is not valid.");
		}
	}

	private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
		reply(exchange, status, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>" + code
				+ "</Code><Message>" + message + "</Message></Error>");
	}

	private static class Blob {
		byte[] content = new byte[0];
		Map<String, byte[]> staged = new HashMap<>();
		Map<String, byte[]> committed = new HashMap<>();
	}
}
