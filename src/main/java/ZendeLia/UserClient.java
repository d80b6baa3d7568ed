package ZendeLia;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * The client of the user-administration server. It collects user rows (login name, name, e-mail,
 * notes); setRole gives every row the role and stores each user with one JSON request,
 * PUT {url}/users/{login name}. The server answers with the stored user, which goes to the
 * listener and back into the row.
 */
public class UserClient {
	private static final String[] FIELDS = { "loginname", "name", "email", "notes" };

	private final ConnectionListener listener;
	private final List<String[]> rows = new ArrayList<>();
	private final Properties options = new Properties();
	private String url;

	public UserClient(ConnectionListener listener) {
		this.listener = listener;
	}

	/**
	 * The base URL of the server.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Sets an option given as "Name=Value".
	 */
	public void setOption(String option) {
		int eq = option.indexOf('=');
		options.setProperty(option.substring(0, Math.max(eq, 0)).trim(), option.substring(eq + 1).trim());
	}

	public void addRow() {
		rows.add(new String[FIELDS.length]);
	}

	/**
	 * Sets the login name of the row.
	 */
	public void setValue(int row, String loginName) {
		rows.get(row)[0] = loginName;
	}

	public void setName(int row, String name) {
		rows.get(row)[1] = name;
	}

	public void setEmail(int row, String email) {
		rows.get(row)[2] = email;
	}

	public void setNotes(int row, String notes) {
		rows.get(row)[3] = notes;
	}

	public String getLoginName(int row) {
		return field(row, 0);
	}

	public String getName(int row) {
		return field(row, 1);
	}

	public String getEmail(int row) {
		return field(row, 2);
	}

	public String getNotes(int row) {
		return field(row, 3);
	}

	/**
	 * Stores every row with the role on the server; the first failure ends it.
	 */
	public void setRole(String role) {
		for (String[] row : rows) {
			JsonWriter json = new JsonWriter();
			json.beginObject();
			for (int i = 0; i < FIELDS.length; i++) {
				write(json, FIELDS[i], row[i]);
			}
			write(json, "role", role);
			json.endObject();
			try {
				HttpResponse<String> reply = RestRequest.exchange("PUT",
						url + "/users/" + OsUtil.urlEncode(String.valueOf(row[0])),
						Collections.singletonMap("Content-Type", "application/json"), json.getText().getBytes(StandardCharsets.UTF_8));
				JsonRecord user = new JsonRecord(reply.body());
				if (reply.statusCode() / 100 != 2) {
					String error = user.getString("error");
					throw new DataException(String.valueOf(reply.statusCode()), error != null ? error : reply.body());
				}
				for (int i = 0; i < FIELDS.length; i++) {
					row[i] = user.getString(FIELDS[i]);
				}
				listener.onUserFields(user.getString("id"), row[0], row[1], row[2], row[3]);
			} catch (DataException e) {
				throw new WrappedException(e);
			}
		}
	}

	/**
	 * Drops the rows and the server address.
	 */
	public void close() {
		rows.clear();
		url = null;
	}

	private String field(int row, int index) {
		return row >= 0 && row < rows.size() ? rows.get(row)[index] : null;
	}

	/**
	 * A member of the user's JSON; a null value is JSON null.
	 */
	private static void write(JsonWriter json, String name, String value) {
		json.writeName(name);
		json.writeValue(value == null ? "null" : value, value == null ? 0 : JsonWriter.KIND_STRING);
	}
}
