package ZendeLia;

/**
 * A statement that runs on a session. run() takes the session and the statement, validates it
 * and executes it: by default the workbook is opened with the statement's result, transformed,
 * and finished.
 */
abstract class SessionSource {
  protected ConnectionSettings connection;
  protected Object[] parameters;
  protected String command;
  protected int maxRows = -1;
  protected int timeout;
  protected ConnectionSettings provider;
  protected boolean enforceCapabilities;
  protected Session session;

  /**
   * Runs the statement text with its parameters on the session. With enforceCapabilities, a
   * statement the provider lacks the capability for is refused.
   */
  public ResultSetReader run(Session session, String statement, Object[] parameters, boolean enforceCapabilities)
      throws Exception {
    this.session = session;
    this.connection = session.getConnection();
    this.provider = connection;
    this.command = statement;
    this.parameters = parameters;
    this.enforceCapabilities = enforceCapabilities;
    validate();
    return execute();
  }

  protected Session getSession() {
    return session;
  }

  /**
   * The command the session runs: the statement text.
   */
  protected String buildCommand(Session session, ExecutionContext context) throws Exception {
    return command;
  }

  /**
   * Drops the cached reading of the session's workbook, so its sheets are read again.
   */
  protected void resetSchemaCache() throws Exception {
    FileCache.clear(session.getSettings().getFilePath(), true);
  }

  protected void validate() throws Exception {
  }

  protected ResultSetReader execute() throws Exception {
    QueryResult result = transform(openWorkbook());
    finish();
    return result;
  }

  protected void finish() throws Exception {
  }

  protected QueryResult transform(QueryResult result) throws Exception {
    return result;
  }

  /**
   * Runs the command on the session.
   */
  protected QueryResult openWorkbook() throws Exception {
    return session.execute(buildCommand(session, new ExecutionContext(connection, parameters, null, null)), maxRows, timeout);
  }
}
