package ZendeLia;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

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
		return Base64.getEncoder().encodeToString((sheet + "\0" + lastRowIndex).getBytes(StandardCharsets.UTF_8));
	}
}
