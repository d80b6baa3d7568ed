package ZendeLia;

/**
 * What one statement runs with: its connection and parameters, plus the statement and listener
 * that the runner hands on (either may be null).
 */
public class ExecutionContext {
	public final ConnectionSettings connection;
	public final Object[] parameters;
	public final Object statement;
	public final Object listener;

	public ExecutionContext(ConnectionSettings connection, Object[] parameters, Object statement, Object listener) {
		this.connection = connection;
		this.parameters = parameters;
		this.statement = statement;
		this.listener = listener;
	}
}
