package ZendeLia;

/**
 * A statement as a tree: its table, its column = value list and its condition. SqlRenderer writes
 * it as text.
 */
public abstract class Query {
	TableRef table;
	ExpressionList columns = new ExpressionList();
	Condition where;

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
}
