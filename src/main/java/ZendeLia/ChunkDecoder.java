/*
 * Appends incoming bytes to a string buffer and, while a chunk length is set and new input
 * remains, hands each complete chunk of pendingLength bytes to onChunk, then moves consumedLength
 * past it. Nothing is emitted until setPendingLength has set a nonzero length.
 */
package ZendeLia;

class ChunkDecoder {
	private String buffer = "";

	private int pendingLength; // Length of each chunk to emit.

	private int consumedLength; // Offset in the buffer of the data already emitted.

	public ChunkDecoder() {
		reset();
	}

	public boolean isComplete() {
		return pendingLength == 0;
	}

	public void reset() {
		buffer = "";

		pendingLength = 0;

		consumedLength = 0;
	}

	public int getPendingLength() {
		return pendingLength;
	}

	public void setPendingLength(int length) {
		this.pendingLength = length;
	}

	public int feed(byte[] bytes, int offset, int length) {
		int bytesConsumed = 0;

		buffer += StringUtil.fromBytes(bytes, offset, length);

		while (pendingLength > 0 && length > 0) {
			int available = buffer.length() - consumedLength;

			// not enough buffered data for a whole chunk
			if (pendingLength > available) {
				bytesConsumed += length;

				length = 0;
			} else {
				// Counts the new input bytes that finish this chunk: with 4 bytes already buffered
				// and 6 just appended, buffer length 10, consumedLength 0 and pendingLength 8 give
				// 6 + 8 + 0 - 10 = 4.
				int readLength = length + pendingLength + consumedLength - buffer.length();

				bytesConsumed += readLength;

				length -= readLength;

				int chunkLength = pendingLength;

				onChunk(StringUtil.toBytes(buffer), consumedLength, chunkLength);

				consumedLength += chunkLength;
			}
		}

		return bytesConsumed;
	}

	public void onChunk(byte[] buf, int offset, int length) {
	}
}
