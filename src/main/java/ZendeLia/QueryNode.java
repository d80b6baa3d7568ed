package ZendeLia;

/**
 * A node of a parsed query.
 */
public abstract class QueryNode {
}
