package ZendeLia;

import java.util.List;

/**
 * A result whose rows (each an Object[]) are held in a list. A row count of -1 marks that there
 * is no result set at all: it then has no rows.
 */
public class ListResultReader implements QueryResult {
	private final ColumnDefinition[] columns;
	private final List rows;
	private final RowMetadata metadata = new RowMetadata();
	private int rowCount;
	private Object[] current;

	public ListResultReader(List<Object[]> rows) {
		this(null, null, rows);
	}

	public ListResultReader(ConnectionInfo context, ColumnDefinition[] columns, List rows) {
		this.columns = columns;
		this.rows = rows;
		this.rowCount = rows.size();
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void rewind() {
		metadata.startRow = 0;
	}

	public RowMetadata getMetadata() {
		return metadata;
	}

	public ColumnDefinition[] getColumns() {
		return columns;
	}

	public boolean hasNext() {
		return rowCount != -1 && metadata.startRow < rows.size();
	}

	public Object[] nextRow() {
		current = (Object[]) rows.get(metadata.startRow++);
		return current;
	}

	public Object getValue(int index) {
		return current[index];
	}

	public void close() {
	}
}
