package ZendeLia;

/**
 * Sets the changed columns of the rows that match the condition (an UPDATE).
 */
public class SelectQuery extends Query {
	public SelectQuery(TableRef table) {
		super(table);
	}
}
