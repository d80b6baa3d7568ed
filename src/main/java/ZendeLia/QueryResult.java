package ZendeLia;

/**
 * The result of a statement.
 */
public interface QueryResult extends ResultSetReader {
}
