package ZendeLia;

/**
 * Adds one row of the given column values (an INSERT).
 */
public class AscendingQuery extends Query {
	public AscendingQuery(TableRef table) {
		super(table);
	}
}
