package ZendeLia;

/**
 * A stream encoder that takes back the bytes its DeflateWriter produces.
 */
interface StreamEncoder {

	void writeBytes(byte[] buf, int offset, int len);
}
