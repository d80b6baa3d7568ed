package ZendeLia;

public class ValueBuffer {
	private int count = 0; // how many values are contained
	private long[] values = null; // values

	public ValueBuffer() {
		reset();
	}

	/**
	 * Drops the stored values by allocating a new array of 10 and setting the count to zero.
	 */
	public void reset() {
		count = 0;
		values = new long[10];
	}
}
