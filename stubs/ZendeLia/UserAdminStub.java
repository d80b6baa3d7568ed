package ZendeLia;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the user-administration server behind UserClient, reached through the request's
 * url parameter. PUT /users/{login name} with the user as a JSON object stores it (new or
 * replaced) and answers with the stored user and its id; GET /users/{login name} gives it back.
 * Start alone: java ZendeLia.UserAdminStub PORT
 */
public class UserAdminStub extends StubServer {
	private final Map<String, String> users = new HashMap<>();
	private int nextId = 1;

	public UserAdminStub(int port) throws IOException {
		super(port);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("User-administration stand-in on port " + new UserAdminStub(Integer.parseInt(args[0])).getPort());
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
		String login = path.startsWith("/users/") ? path.substring(7) : null;
		String user = users.get(login);
		if (exchange.getRequestMethod().equals("GET")) {
			reply(exchange, user == null ? 404 : 200, "application/json", user == null ? "{\"error\":\"No such user.\"}" : user);
			return;
		}
		String json = new String(body, StandardCharsets.UTF_8).trim();
		if (login == null || !exchange.getRequestMethod().equals("PUT") || !json.startsWith("{")
				|| !login.equals(jsonField(json, "loginname"))) {
			reply(exchange, 400, "application/json", "{\"error\":\"A user is PUT to /users/ with its own loginname.\"}");
			return;
		}
		String id = user == null ? String.valueOf(nextId++) : jsonField(user, "id");
		user = "{\"id\":\"" + id + "\"," + json.substring(1);
		users.put(login, user);
		reply(exchange, 200, "application/json", user);
	}
}
