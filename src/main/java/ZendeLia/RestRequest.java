package ZendeLia;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A JSON call over HTTP, with the OAuth access token of the request's connection as bearer. The
 * reply's record goes to the handlers. StorageBaseURL, when set, takes the place of the scheme,
 * host and port of the URL.
 */
public class RestRequest
{
	private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

	public List<RecordHandler> handlers = new ArrayList<>();
	private final ConnectionSettings connection;
	private String body;
	private String url;

	public RestRequest(RequestMap request)
	{
		connection = (ConnectionSettings) request.getObject("connection");
	}

	public void setRequest(String body, String url)
	{
		this.body = body;
		this.url = url;
	}

	/**
	 * Sends the body with the method; a reply that is no success gives a DataException with the
	 * reply's error_summary, or its text.
	 */
	public void send(String method) throws DataException
	{
		String target = url;
		String base = connection.getProperty("StorageBaseURL");
		if (!OsUtil.isEmpty(base))
		{
			URI uri = URI.create(url);
			target = base.replaceAll("/+$", "") + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
		}
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		String token = connection.getProperty("OAuthAccessToken");
		if (!OsUtil.isEmpty(token))
		{
			headers.put("Authorization", "Bearer " + token);
		}
		HttpResponse<String> reply = exchange(method, target, headers, body.getBytes(StandardCharsets.UTF_8));
		if (reply.statusCode() / 100 != 2)
		{
			String summary = new JsonRecord(reply.body()).getString("error_summary");
			throw new DataException(String.valueOf(reply.statusCode()), summary != null ? summary : reply.body());
		}
		ArrayList<JsonRecord> records = new ArrayList<>();
		records.add(new JsonRecord(reply.body()));
		for (RecordHandler handler : handlers)
		{
			handler.processRecords(records);
		}
	}

	/**
	 * Sends one HTTP request through the JDK's client and gives the reply as text, whatever its
	 * status; only a failed exchange throws.
	 */
	static HttpResponse<String> exchange(String method, String url, Map<String, String> headers, byte[] body) throws DataException
	{
		try
		{
			HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).method(method.toUpperCase(Locale.ROOT),
					HttpRequest.BodyPublishers.ofByteArray(body == null ? new byte[0] : body));
			headers.forEach(request::header);
			return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
		}
		catch (IOException | IllegalArgumentException e)
		{
			throw new DataException("HTTP", OsUtil.getMessage(e), e);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new DataException("HTTP", OsUtil.getMessage(e), e);
		}
	}
}
