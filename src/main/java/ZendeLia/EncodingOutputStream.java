/*
 * A small state machine that compresses bytes pulled through readByte with a DeflateWriter and
 * forwards the compressed output to an optional ByteSink. Each call to encode moves the state
 * along. The first call creates the deflater and pumps input. Later calls keep pumping. Once the
 * state is 1, the next call finishes the stream and moves to state 2, after which calls do
 * nothing.
 */
package ZendeLia;

class EncodingOutputStream extends ByteSource implements StreamEncoder {

	public EncodingOutputStream(int level) {
		this.compressionLevel = level;
		this.state = 0;
		this.output = new OutputSink();
		set();
	}

	public void setSink(ByteSink s) {
		sink = s;
	}

	/**
	 * Sink errors are rethrown unchecked. bytesWritten grows even when there is no sink.
	 */
	public void writeBytes(byte[] buf, int offset, int len) {
		try {
			if (sink != null) {
				sink.write(buf, offset, len);
			}
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		bytesWritten += len;
	}

	/**
	 * State 0 makes the deflater, with len as its buffer size or 4096 when len is zero or
	 * negative, and then pumps like state 3. State 3 feeds bytes to the deflater until readByte
	 * returns -1. State 1 finishes the deflater, creating one first if none exists. Every path
	 * returns 0.
	 */
	public int encode(byte[] buf, int offset, int len) throws CoderException {

		try {
			switch (state) {
			case 0:
				state = 3;
				int bufSize = len;
				if (bufSize <= 0) {
					bufSize = 4096;
				}
				// The deflater is given this object as its output, so compressed bytes come back
				// through writeBytes to the sink.
				deflater = new DeflateWriter(null, compressionLevel, this, bufSize);
				break;
			case 1:
				if (deflater == null) {
					deflater = new DeflateWriter(null, compressionLevel, this, len);
				}
				deflater.finish();
				state = 2;
				return 0;
			case 3:
				break;
			default:
				return 0;
			}
			if (!isFinished()) {
				for (;;) {
					int b = readByte();
					if (b == -1) {
						return 0;
					}
					deflater.write(b);
				}
			}
			return 0;
		}
		catch (Exception ex) {
			// Any failure, including the unchecked wrapper thrown by writeBytes, becomes
			// CoderException 104, and the cause is dropped.
			throw new CoderException(104, "Error encoding data.");
		}
	}

	private int compressionLevel = 16;

	private DeflateWriter deflater = null;

	private ByteSink sink = null;
}
