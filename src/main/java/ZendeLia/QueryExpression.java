package ZendeLia;

/**
 * An expression of a query, such as a function call.
 */
public interface QueryExpression {
	String getName();
}
