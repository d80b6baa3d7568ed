package ZendeLia;

import java.io.IOException;

/**
 * Takes the encoded bytes of an EncodingOutputStream.
 */
interface ByteSink {

	void write(byte[] b, int off, int len) throws IOException;
}
