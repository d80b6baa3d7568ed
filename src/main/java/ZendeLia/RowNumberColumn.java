/*
 * Defines the _ROW_NUMBER_ column, whose value expression is a RowNumberFunction that returns each
 * row's index as an integer value; aggregating or combining rows keeps the first cell.
 */
package ZendeLia;

import java.util.List;

class RowNumberColumn extends ColumnFunction {
	/**
	 * Stays at Integer.MAX_VALUE until setRowCount stores a count.
	 */
	private int cachedRowCount = Integer.MAX_VALUE;

	public RowNumberColumn(QueryContext base, RowContext newContext) {
		super(base, "_ROW_NUMBER_", newContext);

		setExpressions((Expression) null, (Expression) new RowNumberFunction(this));
	}

	@Override
	protected ColumnDefinition createColumnDef(QueryState state) throws Exception {
		return new ColumnDefinitionImpl(-1, "", "", "", "", getColumnName(), getColumnLabel(), 4, 0, 11, 0, 0, false,
				false, false, true, true, false, false, null, null, null);
	}

	@Override
	protected ColumnValue aggregateRows(List<ColumnValue> cells, Object cookie) throws Exception {
		// Takes the first cell, so the list must not be empty.
		return cells.get(0);
	}

	@Override
	protected ColumnValue combineRows(List<ColumnValue> cells) throws Exception {
		return cells.get(0);
	}

	@Override
	public void setRowCount(int rowCount) {
		// A count is stored only when no row context is attached; otherwise getRowCount keeps
		// returning the previous value.
		RowContext rowContext = getRowContext();

		if (rowContext != null) {
			return;
		}

		this.cachedRowCount = rowCount;
	}

	@Override
	public int getRowCount() {
		return cachedRowCount;
	}

	public class RowNumberFunction extends QueryFunction {
		public RowNumberFunction(RowContext rowContext) {
			super(new DateRangeValue(ValueType.NULL, null), rowContext, null);
		}

		private RowNumberFunction(RowNumberFunction other) throws Exception {
			super(other);
		}

		@Override
		public void execute(QueryState state) throws Exception {
			super.execute(state);
		}

		@Override
		public ColumnValue evaluateRow(HashKeyFunction row) throws Exception {
			return new IntegerValue(Integer.valueOf(row.getRowIndex()), 4);
		}

		@Override
		protected FunctionCopy cloneFunction() throws Exception {
			// Copies go through the private copy constructor, which passes the source to
			// QueryFunction's copy constructor.
			return new RowNumberFunction(this);
		}
	}
}
