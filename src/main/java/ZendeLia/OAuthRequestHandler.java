package ZendeLia;

public class OAuthRequestHandler implements StreamHandler
{
	public void authorize(RequestMap parameters, OAuthConnector connector)
			throws DataException
	{
		ParameterSet rp = connector.getParameters(parameters);

		String prompt;
		ConnectionSettings ipc = (ConnectionSettings) parameters.getObject("connection");
		OAuthFlow oace = new OAuthFlow(resolveUrl(ipc, connector), rp);

		// The client id and secret are set unless the grant type is CLIENT, in any case. An empty
		// grant type counts as not CLIENT.
		if (OsUtil.isEmpty(ipc.getProperty("OAuthGrantType"))
				|| !OsUtil.equalsIgnoreCase(ipc.getProperty("OAuthGrantType"), "CLIENT"))
		{
			oace.clientId = connector.getClientId();
			oace.clientSecret = connector.getClientSecret();
		}

		// iscdataapp takes precedence. UseCDataCallback is consulted only as its fallback, and the
		// result is false when neither is set.
		oace.useCallback = OsUtil.toBoolean(rp.get("iscdataapp"), OsUtil.toBoolean(rp.get("UseCDataCallback"),
				false));

		prompt = rp.get("prompt");

		// An empty prompt defaults to select_account, and the prompt is always lowercased before
		// being stored.
		if (OsUtil.isEmpty(prompt))
		{
			prompt = "select_account";
		}

		rp.set("param:prompt", prompt.toLowerCase());

		oace.run(parameters, rp);
	}

	/**
	 * The connection settings are not used; subclasses can override this to derive the URL from
	 * them.
	 */
	public String resolveUrl(ConnectionSettings ipc, OAuthConnector connector)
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
