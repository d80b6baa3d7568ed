package ZendeLia;

/**
 * A cursor over result rows. Each row is an Object[]; for sheet rows slot 0 holds the row number
 * and slot n the value of column n, for other results slot n holds the value of column n.
 */
public interface ResultSetReader {
	/**
	 * Starts again from the first row.
	 */
	void rewind() throws Exception;

	RowMetadata getMetadata();

	ColumnDefinition[] getColumns();

	boolean hasNext() throws Exception;

	Object[] nextRow() throws Exception;

	/**
	 * The value at the index in the row that nextRow gave last.
	 */
	Object getValue(int index);

	void close();
}
