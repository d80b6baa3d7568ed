package ZendeLia;

import java.util.List;

/**
 * A computed column of a query. Its value for a row comes from its function, and it is the row
 * context of that function.
 */
public abstract class ColumnFunction implements RowContext {
	private final String name;
	private final RowContext parent;
	private Expression function;

	protected ColumnFunction(QueryContext base, String name, RowContext parent) {
		this.name = name;
		this.parent = parent;
	}

	protected void setExpressions(Expression input, Expression function) {
		this.function = function;
	}

	/**
	 * The column's value for a row, as its function gives it.
	 */
	public ColumnValue evaluateRow(HashKeyFunction row) throws Exception {
		return ((QueryFunction) function).evaluateRow(row);
	}

	protected abstract ColumnDefinition createColumnDef(QueryState state) throws Exception;

	protected abstract ColumnValue aggregateRows(List<ColumnValue> cells, Object cookie) throws Exception;

	protected abstract ColumnValue combineRows(List<ColumnValue> cells) throws Exception;

	public abstract void setRowCount(int rowCount);

	public abstract int getRowCount();

	public RowContext getRowContext() {
		return parent;
	}

	public String getColumnName() {
		return name;
	}

	/**
	 * The column has no alias of its own, so its label is its name.
	 */
	public String getColumnLabel() {
		return name;
	}
}
