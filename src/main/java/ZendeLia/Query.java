package ZendeLia;

/**
 * A statement as a tree: its table, its column = value list and its condition. SqlRenderer writes
 * it as text. As a request's query it also gives what the row operations write (its QueryInfo)
 * and, for a read, its statement.
 */
public abstract class Query implements ResultMeta {
	TableRef table;
	ExpressionList columns = new ExpressionList();
	Condition where;
	private final QueryInfo queryInfo = new QueryInfo(this);
	private Statement statement;

	protected Query(TableRef table) {
		this.table = table;
	}

	public void setTable(TableRef table) {
		this.table = table;
	}

	public void setColumns(ExpressionList columns) {
		this.columns = columns;
	}

	public void setWhere(Condition where) {
		this.where = where;
	}

	@Override
	public QueryInfo getQueryInfo() {
		return queryInfo;
	}

	/**
	 * The read statement, or null when the query reads nothing.
	 */
	public Statement getStatement() {
		return statement;
	}

	public void setStatement(Statement statement) {
		this.statement = statement;
	}
}
