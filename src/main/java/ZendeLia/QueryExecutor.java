package ZendeLia;

/**
 * Made for a request from its connection and query; nothing reads them back, so it keeps neither.
 */
public class QueryExecutor {
  public QueryExecutor(ConnectionSettings connection, Query query) {
  }
}
