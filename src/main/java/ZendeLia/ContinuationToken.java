package ZendeLia;

/**
 * Marks where a paged read stopped: the sheet and the index of the last row delivered.
 */
public class ContinuationToken {
	private final String sheet;
	private final int lastRowIndex;

	public ContinuationToken(String sheet, int lastRowIndex) {
		this.sheet = sheet;
		this.lastRowIndex = lastRowIndex;
	}

	/**
	 * The token as opaque text: Base64 of the sheet, a NUL and the row index.
	 */
	public String encode() {
		return OsUtil.encodeBase64(sheet + "\0" + lastRowIndex);
	}
}
