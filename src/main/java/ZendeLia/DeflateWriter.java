package ZendeLia;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes a zlib stream at a level of 0 to 9, to out or, when out is null, back to its encoder's
 * writeBytes. A buffer size of 0 or less means 4096.
 */
class DeflateWriter extends DeflaterOutputStream {

	DeflateWriter(OutputStream out, int level, StreamEncoder target, int bufSize) {
		super(out != null ? out : new OutputStream() {
			@Override
			public void write(int b) {
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				target.writeBytes(b, off, len);
			}
		}, new Deflater(level), bufSize > 0 ? bufSize : 4096);
	}

	@Override
	public void close() throws IOException {
		try {
			super.close();
		} finally {
			def.end();
		}
	}
}
