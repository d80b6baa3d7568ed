package ZendeLia;

/**
 * The OAuth settings of a connection: the client, the authorisation URL, and the parameters of a
 * flow.
 */
public class OAuthConnector
{
	private static final String[] SETTINGS = { "OAuthClientId", "OAuthClientSecret", "OAuthAccessTokenURL",
			"OAuthGrantType", "OAuthVerifier", "CallbackURL", "Scope" };

	private final ConnectionSettings connection;

	public OAuthConnector(ConnectionSettings connection)
	{
		this.connection = connection;
	}

	/**
	 * The connection's OAuth settings, then the request's parameters, which win.
	 */
	public ParameterSet getParameters(RequestMap request) throws DataException
	{
		ParameterSet rp = new ParameterSet();
		for (String name : SETTINGS)
		{
			rp.set(name, connection.getProperty(name));
		}
		for (String name : request.getParams().names())
		{
			rp.set(name, request.getValue(name));
		}
		return rp;
	}

	public String getClientId()
	{
		return connection.getProperty("OAuthClientId");
	}

	public String getClientSecret()
	{
		return connection.getProperty("OAuthClientSecret");
	}

	/**
	 * The authorisation URL.
	 */
	public String getUrl()
	{
		return connection.getProperty("OAuthAuthorizationURL");
	}
}
