package ZendeLia;

/**
 * The steps that the user operations share: pointing the client at its server, taking defaults
 * from the connection, and turning client errors into DataExceptions.
 */
public class RequestHelper {

	/**
	 * Points the client at the server that the request's url parameter names.
	 */
	public static void initClient(RequestMap request, UserClient client) {
		client.setUrl(request.getValue("url"));
	}

	/**
	 * When the request has no value of the name, takes the connection's, if any.
	 */
	public static void copyParam(String name, RequestMap request) {
		ConnectionSettings connection = (ConnectionSettings) request.getObject("connection");
		if (request.count(name) == 0 && connection != null && connection.getProperty(name) != null) {
			request.getParams().put(name, connection.getProperty(name));
		}
	}

	/**
	 * Logs the error to the connection's logger and releases the client.
	 */
	public static void handleError(RequestMap request, UserClient client, WrappedException e) {
		ConnectionSettings connection = (ConnectionSettings) request.getObject("connection");
		Logs.error(connection == null ? null : connection.getLogger(), e.getCause());
		closeClient(request, client);
	}

	/**
	 * Throws the DataException that the error carries, or one made from it.
	 */
	public static void handleFailure(RequestMap request, WrappedException e) throws DataException {
		if (e.getCause() instanceof DataException) {
			throw (DataException) e.getCause();
		}
		throw new DataException("UserClient", OsUtil.getMessage(e), e);
	}

	public static void closeClient(RequestMap request, UserClient client) {
		client.close();
	}
}
