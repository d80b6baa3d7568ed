package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * What a query writes: its table and column = value list (an INSERT's VALUES or an UPDATE's SET),
 * its select list, and the table its rows come from when they are taken from another one; and
 * the paging of what it reads.
 */
public class QueryInfo {
	private final Query query;
	private final List<QueryItem> selectList = new ArrayList<QueryItem>();
	private String sourceTable;

	QueryInfo(Query query) {
		this.query = query;
	}

	public TableRef getLocation() {
		return query.table;
	}

	public ExpressionList getRows() {
		return query.columns;
	}

	/**
	 * The items of the select list; add to it to select more.
	 */
	public List<QueryItem> getSelectList() {
		return selectList;
	}

	/**
	 * The paging of a read: the most rows is its statement's limit; no rows are skipped first.
	 */
	public Paging getPaging() {
		Statement statement = query.getStatement();
		return new Paging(statement == null ? -1 : statement.limit, -1, null);
	}

	public String getTableName() {
		return query.table.getTableName();
	}

	/**
	 * The table the rows come from, or null when the query gives its values itself.
	 */
	public String getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
	}
}
