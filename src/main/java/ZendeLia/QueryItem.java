package ZendeLia;

/**
 * An item of a query's select list or value list.
 */
public interface QueryItem {
	String getName();

	/**
	 * The literal value of the item, or null when it has none (a function call).
	 */
	DateRangeValue getValueExpression();
}
