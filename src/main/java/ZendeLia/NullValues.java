package ZendeLia;

/**
 * The marker of a value that is absent. Its text is no cell's text: an operation that gets it as
 * a cell value leaves the cell empty.
 */
public class NullValues {
	public static final Object nullValue = new NullValues();

	private NullValues() {
	}

	@Override
	public String toString() {
		return "\u0000null\u0000";
	}
}
