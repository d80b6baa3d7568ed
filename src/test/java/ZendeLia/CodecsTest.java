/*
 * Checks LzmaEncoder as both coder and decoder, the run-length coding of code lengths,
 * DeflateOutput with and without ZipCrypto, and EncodingOutputStream. The compress helper hands
 * data to encodeStream one piece at a time and then closes the stream with an input-less
 * ReaderState. The decompress helper calls fillWindow and then loops on encodeSource. Across these
 * tests a status of 0 means the coder wants another call, 1 means the stream ended, and 2 means
 * decoding failed. Deflate output is checked against java.util.zip.Inflater, and fixed hex strings
 * pin exact bytes.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.Random;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.junit.jupiter.api.Test;

class CodecsTest {

	/** Compressed input that arrives limit bytes at a time. */
	static class Input implements InputSource {
		/**
		 * The whole compressed array is held from the start; limit says how many of its bytes the
		 * decoder may see so far, and position never passes it.
		 */
		final byte[] bytes;
		int position;
		int limit;

		Input(byte[] bytes, int limit) {
			this.bytes = bytes;
			this.limit = limit;
		}

		/**
		 * True once every byte below limit is used up, which is when a decoder can only answer
		 * status 0 and wait for the test to raise limit.
		 */
		public boolean needsInput() {
			return position >= limit;
		}

		/**
		 * The bit count n is ignored: each call returns one whole byte as 0..255 (the mask drops
		 * the sign), or -1 when nothing below limit is left.
		 */
		public int readBits(int n) {
			return position < limit ? bytes[position++] & 0xFF : -1;
		}
	}

	/** Compresses data handed over in pieces of the given size, then ends the stream. */
	static byte[] compress(LzmaEncoder encoder, byte[] data, int piece) {
		encoder.fillWindow(0);
		OutputSink sink = new OutputSink();
		// Each piece gets its own ByteSource and ReaderState, and each call must return 0 because
		// the stream is still open; 6370 bytes of text in pieces of 1000 make six full calls and
		// one of 370.
		for (int offset = 0; offset < data.length; offset += piece) {
			ByteSource source = new ByteSource();
			source.setInput(data, offset, Math.min(piece, data.length - offset));
			assertEquals(0, encoder.encodeStream(encoder.new ReaderState(source), sink));
		}
		// A ReaderState without a source marks the end, and only this call may return 1.
		assertEquals(1, encoder.encodeStream(encoder.new ReaderState(), sink));
		return sink.toByteArray();
	}

	/** Decodes with all of the input there from the start. */
	static byte[] decompress(LzmaEncoder decoder, byte[] compressed) {
		// All input is visible at once, so the loop only repeats while the decoder returns 0 after
		// producing part of the output.
		decoder.fillWindow(compressed.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Input input = new Input(compressed, compressed.length);
		int status;
		while ((status = decoder.encodeSource(input, out::write)) == 0) {
		}
		assertEquals(1, status);
		return out.toByteArray();
	}

	/**
	 * 120 rows of 51 bytes plus the digits of the row number (10×1 + 90×2 + 20×3 = 250) give 6370
	 * ASCII bytes, and their repetition makes them easy to compress.
	 */
	static byte[] text() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 120; i++) {
			text.append("Row ").append(i).append(": the quick brown fox jumps over the lazy dog.\n");
		}
		return text.toString().getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 * raw = true reads bare deflate data with no header, and false reads a zlib stream; a single
	 * inflate into 100000 bytes must reach the end, which finished() confirms.
	 */
	static byte[] inflate(byte[] compressed, boolean raw) throws DataFormatException {
		Inflater inflater = new Inflater(raw);
		inflater.setInput(compressed);
		byte[] out = new byte[100000];
		int length = inflater.inflate(out);
		assertTrue(inflater.finished());
		return java.util.Arrays.copyOf(out, length);
	}

	@Test
	void contextModelRoundTrip() {
		byte[] text = text();
		byte[] compressed = compress(new LzmaEncoder(), text, 1000);
		// For the 6370-byte text this means fewer than 637 compressed bytes.
		assertTrue(compressed.length < text.length / 10, "compressed to " + compressed.length);
		assertArrayEquals(text, decompress(new LzmaEncoder(), compressed));
	}

	@Test
	void contextModelDecoderWaitsForInput() {
		byte[] text = text();
		byte[] compressed = compress(new LzmaEncoder(), text, text.length);
		LzmaEncoder decoder = new LzmaEncoder();
		// fillWindow gets the full compressed length even though none of it is readable yet.
		decoder.fillWindow(compressed.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The first call comes before any input; each further call gets 50 more bytes.
		Input input = new Input(compressed, 0);
		int status;
		while ((status = decoder.encodeSource(input, out::write)) == 0) {
			// The limit grows by 50 and is capped at the array length, so the loop cannot read
			// past the end if the decoder keeps asking.
			input.limit = Math.min(compressed.length, input.limit + 50);
		}
		assertEquals(1, status);
		assertArrayEquals(text, out.toByteArray());
	}

	@Test
	void contextModelEmptyInputIsTheEndMarker() {
		// With empty data the loop in compress never runs, so the piece size of 1 does not matter
		// and the output holds only what the closing call writes.
		byte[] compressed = compress(new LzmaEncoder(), new byte[0], 1);
		assertEquals("ff00ff0000", HexFormat.of().formatHex(compressed));
		assertArrayEquals(new byte[0], decompress(new LzmaEncoder(), compressed));
	}

	@Test
	void contextModelRestartsWhenItsMemoryIsFull() {
		// Random bytes fill a 1 MB model well before 50000 of them are coded.
		byte[] data = new byte[50000];
		// The fixed seed gives the same bytes on every run, and the decoder is built with the same
		// constructor arguments as the encoder.
		new Random(1).nextBytes(data);
		byte[] compressed = compress(new LzmaEncoder(4, 1), data, data.length);
		assertArrayEquals(data, decompress(new LzmaEncoder(4, 1), compressed));
	}

	@Test
	void contextModelTruncatedInputFails() {
		byte[] compressed = compress(new LzmaEncoder(), text(), 1000);
		// Only the first half is ever readable, and the limit is never raised; within 10 calls the
		// decoder must report 2 instead of waiting forever with 0.
		int half = compressed.length / 2;
		LzmaEncoder decoder = new LzmaEncoder();
		decoder.fillWindow(half);
		Input input = new Input(compressed, half);
		int status = 0;
		for (int calls = 0; calls < 10 && status == 0; calls++) {
			status = decoder.encodeSource(input, b -> {
			});
		}
		assertEquals(2, status);
	}

	@Test
	void runLengthCodingOfCodeLengths() {
		RunLengthEncoder lengths = new RunLengthEncoder(9, 7);
		// Five lengths of 3 become a literal 3 and then opcode 16, which repeats the previous
		// length 3 to 6 times; 4 more repeats give an extra value of 4 − 3 = 1 in 2 bits, and the
		// trailing zeros add no opcode.
		lengths.codeLengths = new byte[] { 3, 3, 3, 3, 3, 0, 0, 0, 0 };
		lengths.encode();
		assertEquals(2, lengths.size);
		assertArrayEquals(new byte[] { 3, 16 }, java.util.Arrays.copyOf(lengths.opcodes, 2));
		assertEquals(1, lengths.values[1]);
		assertEquals(2, lengths.kinds[1]);

		// Symbols 3 and 16 get the codes 0 and 1 (one bit each); 16 carries 1 in two bits.
		HuffmanTree tree = new HuffmanTree(19, 7);
		tree.codeLengths[3] = 1;
		tree.codeLengths[16] = 1;
		// countFrequencies counts each opcode once in the tree's frequency table.
		lengths.countFrequencies(tree);
		assertEquals(1, tree.frequencies[3]);
		assertEquals(1, tree.frequencies[16]);
		OutputSink bits = new OutputSink();
		lengths.writeTo(bits, tree);
		// Tracing from the lowest bit: code 0, code 1, then the extra value 1 in two bits (1, then
		// 0) give 0b0110, and these four zero bits fill the byte.
		bits.writeBits(0, 4);
		assertArrayEquals(new byte[] { 0b0110 }, bits.toByteArray());
	}

	@Test
	void runLengthCodingOfZeroRuns() {
		RunLengthEncoder lengths = new RunLengthEncoder(21, 7);
		// The twenty leading zeros become opcode 18, which covers runs of 11 to 138 zeros with 7
		// extra bits (20 − 11 = 9), and the length 5 follows as a literal.
		lengths.codeLengths[20] = 5;
		lengths.encode();
		assertEquals(2, lengths.size);
		assertArrayEquals(new byte[] { 18, 5 }, java.util.Arrays.copyOf(lengths.opcodes, 2));
		assertEquals(9, lengths.values[0]);
		assertEquals(7, lengths.kinds[0]);

		lengths = new RunLengthEncoder(8, 7);
		// A run of four zeros is too short for 18 and becomes opcode 17 (runs of 3 to 10); the
		// three trailing zeros are dropped.
		lengths.codeLengths = new byte[] { 0, 0, 0, 0, 4, 0, 0, 0 };
		lengths.encode();
		assertArrayEquals(new byte[] { 17, 4 }, java.util.Arrays.copyOf(lengths.opcodes, lengths.size));

		lengths = new RunLengthEncoder(5, 7);
		// A table of five zero lengths still yields one opcode 0, so size is not 0.
		lengths.encode();
		assertArrayEquals(new byte[] { 0 }, java.util.Arrays.copyOf(lengths.opcodes, lengths.size));
	}

	/** Collects what DeflateOutput writes. */
	static class Output implements ByteOutput {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		/**
		 * Set only by finish, so the tests can tell that DeflateOutput.finish reached the sink.
		 */
		boolean finished;

		public void write(byte[] b, int off, int len) {
			bytes.write(b, off, len);
		}

		public void writeByte(byte b) {
			bytes.write(b);
		}

		public void finish() {
			finished = true;
		}

		/**
		 * Nothing is buffered here, so flush has nothing to do.
		 */
		public void flush() {
		}
	}

	static byte[] deflate(byte[] data, StreamCipher cipher) throws Exception {
		Output out = new Output();
		DeflateOutput deflate = new DeflateOutput(out, new CompressionSource());
		// A null cipher leaves the deflate bytes as they are.
		deflate.cipher = cipher;
		deflate.setLevel(6);
		deflate.writeDeflated(data, 0, data.length);
		deflate.finish();
		assertTrue(out.finished);
		return out.bytes.toByteArray();
	}

	@Test
	void deflateOutputWritesRawDeflate() throws Exception {
		byte[] text = text();
		// Inflating in raw mode succeeds only if no zlib header or trailer was written.
		assertArrayEquals(text, inflate(deflate(text, null), true));
		assertEquals("4b4c840100", HexFormat.of().formatHex(deflate("aaaaaaaaaa".getBytes(StandardCharsets.US_ASCII), null)));
	}

	@Test
	void deflateOutputEncryptsWithZipCrypto() throws Exception {
		byte[] password = "pw".getBytes(StandardCharsets.US_ASCII);
		byte[] text = text();
		byte[] plain = deflate(text, null);
		byte[] encrypted = deflate(text, new ZipCrypto(password));
		// Equal lengths show that encryption adds no bytes in front of the deflate data.
		assertEquals(plain.length, encrypted.length);
		// Decrypting takes the key byte, then feeds the plain byte back.
		ZipCrypto keys = new ZipCrypto(password);
		// Each key byte is taken before update, and update gets the decrypted byte.
		for (int i = 0; i < encrypted.length; i++) {
			encrypted[i] ^= keys.nextByte();
			keys.update(encrypted[i]);
		}
		assertArrayEquals(plain, encrypted);

		assertEquals("a808a98d88", HexFormat.of().formatHex(deflate("aaaaaaaaaa".getBytes(StandardCharsets.US_ASCII), new ZipCrypto(password))));
	}

	@Test
	void deflateOutputFieldsAreLittleEndian() throws Exception {
		Output out = new Output();
		DeflateOutput deflate = new DeflateOutput(out, new CompressionSource());
		// Little-endian order puts the low byte first, so 0x1234 becomes 34 12 and writeLong(1)
		// becomes 01 and seven zero bytes.
		deflate.writeShort(0x1234);
		deflate.writeInt(0x12345678);
		deflate.writeLong(1);
		assertEquals("3412" + "78563412" + "0100000000000000", HexFormat.of().formatHex(out.bytes.toByteArray()));
	}

	@Test
	void encodingOutputStreamDeliversZlib() throws Exception {
		byte[] text = text();
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		EncodingOutputStream encoder = new EncodingOutputStream(6);
		encoder.setSink(sink::write);
		encoder.setInput(text, 0, text.length);
		// Encoding with no new data returns 0 while the stream is open; setting state to 1 makes
		// the next encode end the stream.
		assertEquals(0, encoder.encode(null, 0, 0));
		encoder.state = 1;
		encoder.encode(null, 0, 0);
		assertTrue(encoder.isFinished());
		// false makes inflate expect the zlib header and checksum, and bytesWritten must count
		// every byte the sink received.
		assertArrayEquals(text, inflate(sink.toByteArray(), false));
		assertEquals(sink.size(), encoder.bytesWritten);
	}

	@Test
	void encodingOutputStreamFinishedAtOnceIsAnEmptyStream() throws Exception {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		EncodingOutputStream encoder = new EncodingOutputStream(6);
		encoder.setSink(sink::write);
		// Ending before any input still gives a complete zlib stream that inflates to nothing.
		encoder.state = 1;
		encoder.encode(null, 0, 0);
		assertArrayEquals(new byte[0], inflate(sink.toByteArray(), false));
	}

	@Test
	void encodingOutputStreamFailsWithCode104() {
		EncodingOutputStream encoder = new EncodingOutputStream(16);
		// With 16 as the constructor argument, even the first encode fails with code 104.
		CoderException e = assertThrows(CoderException.class, () -> encoder.encode(null, 0, 0));
		assertEquals(104, e.getCode());

		// A sink that fails fails the encoding, instead of leaving the output cut short.
		EncodingOutputStream failing = new EncodingOutputStream(6);
		failing.setSink((buf, offset, len) -> {
			throw new java.io.IOException("disk full");
		});
		failing.state = 1;
		assertEquals(104, assertThrows(CoderException.class, () -> failing.encode(null, 0, 0)).getCode());
	}
}
