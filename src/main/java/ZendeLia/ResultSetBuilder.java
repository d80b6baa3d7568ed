package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the result of a statement on a connection from the rows it selects.
 */
public class ResultSetBuilder {
	private final List<Object[]> rows;

	/**
	 * @param connection the connection the result belongs to
	 * @param rows the rows to select from; null for none
	 */
	public ResultSetBuilder(ConnectionSettings connection, List<Object[]> rows) {
		this.rows = rows == null ? new ArrayList<Object[]>() : new ArrayList<Object[]>(rows);
	}

	/**
	 * Keeps at most the first count rows.
	 */
	public ResultSetBuilder select(int count) {
		while (rows.size() > count) {
			rows.remove(rows.size() - 1);
		}
		return this;
	}

	public QueryResult build() {
		return new ListResultReader(rows);
	}
}
