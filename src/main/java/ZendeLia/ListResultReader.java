package ZendeLia;

import java.util.List;

/**
 * A result whose rows are held in a list.
 */
public class ListResultReader implements QueryResult {
	private final List<Object[]> rows;
	private final RowMetadata metadata = new RowMetadata();

	public ListResultReader(List<Object[]> rows) {
		this.rows = rows;
	}

	public void rewind() {
		metadata.startRow = 0;
	}

	public RowMetadata getMetadata() {
		return metadata;
	}

	public boolean hasNext() {
		return metadata.startRow < rows.size();
	}

	public Object[] nextRow() {
		return rows.get(metadata.startRow++);
	}

	public void close() {
	}
}
