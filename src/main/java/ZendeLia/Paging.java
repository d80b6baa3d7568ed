package ZendeLia;

/**
 * The paging of a query: the most rows to give and the rows to pass over first (-1 when the query
 * sets none), and the expression the row count comes from instead (null when there is none).
 */
public class Paging {
	private final int maxRows;
	private final int skipRows;
	private final Object countExpr;

	public Paging(int maxRows, int skipRows, Object countExpr) {
		this.maxRows = maxRows;
		this.skipRows = skipRows;
		this.countExpr = countExpr;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public int getSkipRows() {
		return skipRows;
	}

	public Object getCountExpr() {
		return countExpr;
	}
}
