package ZendeLia;

/**
 * Input bytes read front to back: what ReaderState feeds LzmaEncoder and what
 * EncodingOutputStream compresses. It also keeps a stream encoder's state, output and count of
 * bytes written.
 */
class ByteSource {
	byte[] buffer;
	int position;
	int limit;
	int state;
	OutputSink output;
	long bytesWritten;

	/**
	 * Starts with no input and nothing written; state and output stay as they are.
	 */
	void set() {
		setInput(new byte[0], 0, 0);
		bytesWritten = 0;
	}

	void setInput(byte[] bytes, int offset, int length) {
		buffer = bytes;
		position = offset;
		limit = offset + length;
	}

	/**
	 * The next byte as 0..255, or -1 at the limit.
	 */
	int readByte() {
		return position < limit ? buffer[position++] & 0xFF : -1;
	}

	boolean isFinished() {
		return state == 2;
	}
}
