package ZendeLia;

/**
 * The state of one run of a query.
 */
public class QueryState {
}
