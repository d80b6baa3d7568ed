package ZendeLia;

/**
 * The connection and query that a request runs with.
 */
public class QueryExecutor {
  private final ConnectionSettings connection;
  private final Query query;

  public QueryExecutor(ConnectionSettings connection, Query query) {
    this.connection = connection;
    this.query = query;
  }
}
