package ZendeLia;

/**
 * A query as the query engine runs it.
 */
public class QueryContext {
}
