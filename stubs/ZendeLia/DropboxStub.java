package ZendeLia;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Dropbox API v2 call sharing/check_job_status, reached through the
 * StorageBaseURL connection property. It keeps a table of async jobs, each in progress for a
 * number of checks and then complete; an unknown job id gets 409 invalid_async_job_id, a call
 * without a bearer token 401. Start alone: java ZendeLia.DropboxStub PORT [JOB_ID ...] (each job
 * in progress for one check).
 */
public class DropboxStub extends StubServer {
	private final Map<String, Integer> jobs = new HashMap<>();

	public DropboxStub(int port) throws IOException {
		super(port);
	}

	public static void main(String[] args) throws IOException {
		DropboxStub stub = new DropboxStub(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			stub.addJob(args[i], 1);
		}
		System.out.println("Dropbox stand-in on port " + stub.getPort());
	}

	/**
	 * Adds a job that reports in_progress for the given number of checks, then complete.
	 */
	public synchronized void addJob(String id, int checksInProgress) {
		jobs.put(id, checksInProgress);
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (auth == null || !auth.startsWith("Bearer ")) {
			reply(exchange, 401, "application/json", "{\"error_summary\":\"missing_access_token/\",\"error\":{\".tag\":\"missing_access_token\"}}");
			return;
		}
		if (!path.equals("/2/sharing/check_job_status")) {
			reply(exchange, 404, "text/plain", "Unknown API function: " + path);
			return;
		}
		String id = jsonField(new String(body, StandardCharsets.UTF_8), "async_job_id");
		Integer left = jobs.get(id);
		if (left == null) {
			reply(exchange, 409, "application/json",
					"{\"error_summary\":\"invalid_async_job_id/\",\"error\":{\".tag\":\"invalid_async_job_id\"}}");
			return;
		}
		jobs.put(id, Math.max(0, left - 1));
		reply(exchange, 200, "application/json", "{\".tag\":\"" + (left > 0 ? "in_progress" : "complete") + "\"}");
	}
}
