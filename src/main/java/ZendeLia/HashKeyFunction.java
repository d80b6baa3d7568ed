package ZendeLia;

/**
 * The handle of a query row, which knows the row's index in the result.
 */
public class HashKeyFunction {
	private final int rowIndex;

	public HashKeyFunction(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}
}
