package ZendeLia;

/**
 * The compressed input of LzmaEncoder's decoder.
 */
interface InputSource {

	/**
	 * Whether the buffered input is used up and the caller has to supply more.
	 */
	boolean needsInput();

	/**
	 * The next n bits; with n = 8 the next byte, or -1 when there is none.
	 */
	int readBits(int n);
}
