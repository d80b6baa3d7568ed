package ZendeLia;

/**
 * An expression of a query, such as a function call.
 */
public interface QueryExpression extends QueryItem {
	String getName();

	/**
	 * Whether the expression is the NULL literal.
	 */
	boolean isNull();
}
