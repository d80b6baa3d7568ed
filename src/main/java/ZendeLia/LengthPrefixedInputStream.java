package ZendeLia;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads blocks made of a length line, that many bytes and a two-byte trailer. A zero length ends
 * the stream.
 */
class LengthPrefixedInputStream extends InputStream {
	private int state = 0;

	private InputStream source = null;

	private long blockLength = 0;

	private long blockPos = 0;

	private boolean eof = false;
	
	private byte[] blockBuf = null;

	public LengthPrefixedInputStream(InputStream source) {
		this.source = source;
	}

	private int nextByte() throws IOException {
		if (blockBuf != null && blockPos < blockBuf.length) {
			return (blockBuf[(int) blockPos] & 0xff);
		} else {
			blockBuf = null;
			return source.read();
		}
	}
	
	@Override
	public int read() throws IOException {
		if (eof) {
			return -1;
		}

		/*-
		 * Parsing state:
		 *   0 = Reading block length.
		 *       Read a line from the stream holding the length of the block, then read the block.
		 *   1 = Reading block data.
		 *       Block of data has been read in state 0, return bytes until they run out.
		 */

		int value = -1;

		while (true) {
			switch (state) {
			case 0:
				String line = "";
				
				while (true) {
					// Read next character

					value = nextByte();

					// Check how to handle it

					if (value == -1) {
						eof = true;
						return -1;
					}

					// A CR ends the length line, and the next byte is dropped whatever it is. A
					// bare LF is skipped.
					if (value == 13) {
						if (nextByte() != 10) {
						}
						break;
					}

					if (value == 10) {
						continue;
					}

					line += (char) value;
				}
				
				// Parse length of the following block

				blockLength = ByteUtil.parseLength(line);

				if (blockLength < 0) {
					throw new IOException("Invalid block length: " + line);
				}

				// Check if this is the ending block 

				if (blockLength == 0) {
					eof = true;
					blockBuf = null;
					return -1;
				}

				// Start reading the block

				blockPos = 0;
				
				// Buffer what the source has ready; the rest of the block is read from the source directly
				
				blockBuf = new byte[(int) Math.min(blockLength, Math.max(source.available(), 1))];
				
				// Reads ahead only what the source reports ready, at least 1 byte. Past blockBuf,
				// nextByte reads from source; both start at the block start, so blockPos indexes
				// each.
				int read = source.read(blockBuf); 
				
				if (read <= 0) {
					blockBuf = null;
				} else if (read != blockBuf.length) {
					blockBuf = Arrays.copyOf(blockBuf, read);
				}
				
				state = 1;

				continue;

			case 1:
				// Check if the reader has read the entire block of data yet
				
				if (blockPos >= blockLength) {
					// Dropping blockBuf first makes the two trailer bytes come from source. They
					// are discarded unchecked.
					blockBuf = null;
					
					// Read the trailing \r\n (13/10)
					
					nextByte();
					nextByte();
					
					state = 0;

					continue;
				}

				// Read the next byte of from the block

				value = nextByte();

				// Check if another byte has been read

				if (value < 0) {
					eof = true;
					return value;
				}

				blockPos++;

				return value;

			default:
				return -1;
			}
		}
	}

	@Override
	public void close() throws IOException {
		blockBuf = null;
		source.close();
	}
	
	@Override
	public int available() throws IOException {
		if (eof) {
			return 0;
		}
		return source.available();
	}
}
