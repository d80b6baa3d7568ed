package ZendeLia;

/**
 * Removes the rows that match the condition (a DELETE).
 */
public class SimpleQuery extends Query {
	public SimpleQuery(TableRef table) {
		super(table);
	}
}
