package ZendeLia;

/**
 * Adds one row of the given column values (an INSERT), for a descending key order.
 */
public class DescendingQuery extends Query {
	public DescendingQuery(TableRef table) {
		super(table);
	}
}
