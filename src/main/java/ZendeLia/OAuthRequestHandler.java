/*
 * Stream handler whose work is in authorize; execute does nothing. authorize builds an OAuthFlow
 * from the connector's URL and parameters, copies the client id and secret unless the grant type
 * is CLIENT, and sets the callback flag. It then fixes a lowercased prompt parameter and runs the
 * flow with the request map.
 */
package ZendeLia;

public class OAuthRequestHandler implements StreamHandler
{
	public void authorize(RequestMap parameters, OAuthConnector connector)
			throws DataException
	{
		ParameterSet oauthParams = connector.getParameters(parameters);

		String prompt;
		ConnectionSettings connection = (ConnectionSettings) parameters.getObject("connection");
		OAuthFlow flow = new OAuthFlow(resolveUrl(connection, connector), oauthParams);

		// A missing grant type or any value other than CLIENT (case-insensitive) gets the client
		// id and secret; CLIENT leaves both unset.
		if (OsUtil.isEmpty(connection.getProperty("OAuthGrantType"))
				|| !OsUtil.equalsIgnoreCase(connection.getProperty("OAuthGrantType"), "CLIENT"))
		{
			flow.clientId = connector.getClientId();
			flow.clientSecret = connector.getClientSecret();
		}

		// The first parameter decides when present, the second serves as its fallback, and false
		// applies when both are absent.
		flow.useCallback = OsUtil.toBoolean(oauthParams.get("iscdataapp"), OsUtil.toBoolean(oauthParams.get("UseCDataCallback"),
				false));

		prompt = oauthParams.get("prompt");

		// With no prompt given, "select_account" is used; the chosen value is stored lowercased as
		// "param:prompt".
		if (OsUtil.isEmpty(prompt))
		{
			prompt = "select_account";
		}

		oauthParams.set("param:prompt", prompt.toLowerCase());

		flow.run(parameters, oauthParams);
	}

	/**
	 * Overridable hook; here it ignores the connection and returns the connector's URL.
	 */
	public String resolveUrl(ConnectionSettings connection, OAuthConnector connector)
	{
		return connector.getUrl();
	}

	@Override
	public void execute(RequestMap parameters) throws DataException
	{
	}

	@Override
	public String getDescription()
	{
		return "";
	}
}
