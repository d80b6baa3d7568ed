/*
 * Runs a DROP TABLE through the session's execute with the statement's row limit and timeout. When
 * the provider's ResetSchemaCacheOnDDL flag is set, it then clears the schema cache. validate adds
 * one capability check to the base checks: the statement is rejected when capabilities are
 * enforced and the provider does not support capability 1.
 */
package ZendeLia;

/**
 * This is a DROP TABLE XXX statement. It basically attempts to run a drop table
 * against the underlying source.
 */
class DropTableStatement extends SessionSource {

  /**
   * Execute.
   */
  protected ResultSetReader execute() throws Exception {
    ExecutionContext ctx = new ExecutionContext(connection, parameters, null, null);
    Session bltSession = getSession();
    // The built command is kept in the inherited command field before it runs.
    command = buildCommand(bltSession, ctx);
    ResultSetReader reader = bltSession.execute(command, maxRows, timeout);
    if (provider.getBoolean(ConnectionProperty.ResetSchemaCacheOnDDL, false)) {
      // A failed cache reset is only logged, so the drop still returns its reader.
      try {
        resetSchemaCache();
      } catch (Exception e) {
        provider.log("Resetting cache in DROP TABLE statement is failed. Error: " + OsUtil.getMessage(e),
            3, "META", "Cache ");
      }
    }
    return reader;
  }

  /**
   * Validate.
   */
  protected void validate() throws Exception {
    super.validate();
    if (enforceCapabilities) {
      if (!provider.supports(1)) {
        throw ExceptionFactory.create("DropTableStatement", "The provider does not allow the \"{0}\" operation.", new Object[] { "DROP" });
      }
    }
  }  
}
