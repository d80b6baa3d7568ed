package ZendeLia;

import java.io.ByteArrayOutputStream;

/**
 * Collects bits into bytes, the first bit lowest as DEFLATE packs them; whole bytes are kept for
 * toByteArray. LzmaEncoder writes its output through it a byte (8 bits) at a time.
 */
class OutputSink extends ByteArrayOutputStream {
	private int bits;

	private int bitCount;

	void writeBits(int value, int count) {
		bits |= (value & ((1 << count) - 1)) << bitCount;
		for (bitCount += count; bitCount >= 8; bitCount -= 8) {
			write(bits);
			bits >>>= 8;
		}
	}
}
