package ZendeLia;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * One OAuth 2 authorisation. Without a verifier it gives the authorisation URL, which sends the
 * user's consent back to CallbackURL with a code; with the code as OAuthVerifier it trades the
 * code for tokens at OAuthAccessTokenURL; with OAuthGrantType CLIENT it asks for a token with the
 * client's own credentials. The result is one row.
 */
public class OAuthFlow
{
	public String clientId;
	public String clientSecret;
	/** Whether the caller asked for the hosted callback page; this flow always uses CallbackURL. */
	public boolean useCallback;

	private final String url;

	public OAuthFlow(String url, ParameterSet rp)
	{
		this.url = url;
	}

	/**
	 * Writes OAuthAuthorizationURL, or OAuthAccessToken, OAuthRefreshToken and OAuthExpiresIn. The
	 * client id and secret not set on the flow are taken from the parameters.
	 */
	public void run(RequestMap parameters, ParameterSet rp) throws DataException
	{
		String id = clientId != null ? clientId : rp.get("OAuthClientId");
		String secret = clientSecret != null ? clientSecret : rp.get("OAuthClientSecret");
		StringBuilder form = new StringBuilder();
		if (OsUtil.equalsIgnoreCase(rp.get("OAuthGrantType"), "CLIENT"))
		{
			add(form, "grant_type", "client_credentials");
		}
		else if (!OsUtil.isEmpty(rp.get("OAuthVerifier")))
		{
			add(form, "grant_type", "authorization_code");
			add(form, "code", rp.get("OAuthVerifier"));
			add(form, "redirect_uri", rp.get("CallbackURL"));
		}
		else
		{
			StringBuilder authorization = new StringBuilder();
			add(authorization, "response_type", "code");
			add(authorization, "client_id", id);
			add(authorization, "redirect_uri", rp.get("CallbackURL"));
			add(authorization, "scope", rp.get("Scope"));
			for (String name : rp.names())
			{
				if (name.regionMatches(true, 0, "param:", 0, 6))
				{
					add(authorization, name.substring(6), rp.get(name));
				}
			}
			parameters.setResult("OAuthAuthorizationURL", url + (url.contains("?") ? "&" : "?") + authorization);
			parameters.flush();
			return;
		}
		add(form, "client_id", id);
		add(form, "client_secret", secret);
		add(form, "scope", rp.get("Scope"));
		HttpResponse<String> reply = RestRequest.exchange("POST", rp.get("OAuthAccessTokenURL"),
				Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded"),
				form.toString().getBytes(StandardCharsets.UTF_8));
		JsonRecord token = new JsonRecord(reply.body());
		if (reply.statusCode() / 100 != 2 || token.getString("access_token") == null)
		{
			String error = token.getString("error");
			throw new DataException("OAuth", error != null ? error : reply.body());
		}
		parameters.setResult("OAuthAccessToken", token.getString("access_token"));
		parameters.setResult("OAuthRefreshToken", token.getString("refresh_token"));
		parameters.setResult("OAuthExpiresIn", token.getString("expires_in"));
		parameters.flush();
	}

	private static void add(StringBuilder query, String name, String value)
	{
		if (value != null)
		{
			query.append(query.length() == 0 ? "" : "&").append(name).append('=')
					.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
	}
}
