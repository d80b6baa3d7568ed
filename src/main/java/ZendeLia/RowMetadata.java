package ZendeLia;

/**
 * Where a cursor stands: the index of the first row it has not yet delivered, and how many rows
 * its reader has taken so far over all pages.
 */
public class RowMetadata {
	public int startRow;
	public int rowCount;
}
