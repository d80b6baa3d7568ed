package ZendeLia;

/**
 * The base of a query function node: a function that gives a column value for each row of a query.
 */
public abstract class QueryFunction extends Expression implements FunctionCopy {
	private final DateRangeValue value;
	private final RowContext rowContext;
	private final Expression[] arguments;

	protected QueryFunction(DateRangeValue value, RowContext rowContext, Expression[] arguments) {
		this.value = value;
		this.rowContext = rowContext;
		this.arguments = arguments;
	}

	protected QueryFunction(QueryFunction other) {
		this(other.value, other.rowContext, other.arguments);
	}

	/**
	 * Prepares the function for a run of the query. The base has nothing to prepare.
	 */
	public void execute(QueryState state) throws Exception {
	}

	public abstract ColumnValue evaluateRow(HashKeyFunction row) throws Exception;

	protected abstract FunctionCopy cloneFunction() throws Exception;
}
