package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodecsStreamsTest {

	static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	static String text(byte[] bytes) {
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	@Test
	void chunkDecoderEmitsWholeChunks() {
		List<String> chunks = new ArrayList<>();
		ChunkDecoder decoder = new ChunkDecoder() {
			@Override
			public void onChunk(byte[] buf, int offset, int length) {
				chunks.add(new String(buf, offset, length, StandardCharsets.ISO_8859_1) + "@" + offset);
			}
		};
		decoder.setPendingLength(4);
		assertEquals(10, decoder.feed(bytes("abcdefghij"), 0, 10));
		assertEquals(2, decoder.feed(bytes("xkl"), 1, 2));
		assertEquals(List.of("abcd@0", "efgh@4", "ijkl@8"), chunks);
	}

	@Test
	void chunkDecoderKeepsBytesAboveAscii() {
		List<Integer> firstBytes = new ArrayList<>();
		ChunkDecoder decoder = new ChunkDecoder() {
			@Override
			public void onChunk(byte[] buf, int offset, int length) {
				firstBytes.add(buf[offset] & 0xFF);
			}
		};
		decoder.setPendingLength(2);
		decoder.feed(new byte[] { (byte) 0xC3, (byte) 0xA9, (byte) 0xFF, 0 }, 0, 4);
		assertEquals(List.of(0xC3, 0xFF), firstBytes);
	}

	static String readAll(InputStream in) throws IOException {
		StringBuilder text = new StringBuilder();
		for (int b; (b = in.read()) != -1;) {
			text.append((char) b);
		}
		return text.toString();
	}

	@Test
	void lengthPrefixedStreamJoinsTheBlocks() throws IOException {
		InputStream in = new LengthPrefixedInputStream(new ByteArrayInputStream(bytes("5\r\nhello\r\n3;x=1\r\nabc\r\n0\r\n\r\n")));
		assertEquals("helloabc", readAll(in));
		assertEquals(-1, in.read());
	}

	@Test
	void lengthPrefixedStreamRejectsABadLength() {
		InputStream in = new LengthPrefixedInputStream(new ByteArrayInputStream(bytes("zz\r\nhello\r\n")));
		IOException e = assertThrows(IOException.class, in::read);
		assertEquals("Invalid block length: zz", e.getMessage());
	}

	@Test
	void markableFileWriterPatchesAtAMark(@TempDir File dir) throws IOException {
		File file = new File(dir, "marked.bin");
		MarkableFileWriter writer = new MarkableFileWriter(new RandomAccessFile(file, "rw"));
		writer.setCloseOnFinish(true);
		writer.writeBytes(bytes("abc"), 0, 3);
		writer.setMark("m");
		writer.writeBytes(bytes("defgh"), 0, 5);
		assertFalse(writer.seekToMark("nope"));
		assertTrue(writer.seekToMark("m"));
		writer.writeByte('X');
		writer.restoreMarkPosition();
		writer.finish();
		assertEquals("abcXefgh", text(Files.readAllBytes(file.toPath())));
	}

	@Test
	void markableFileWriterFinishCutsAtThePointer(@TempDir File dir) throws IOException {
		File file = new File(dir, "cut.bin");
		MarkableFileWriter writer = new MarkableFileWriter(new RandomAccessFile(file, "rw"));
		writer.setCloseOnFinish(true);
		writer.setMark("start");
		writer.writeBytes(bytes("abcdef"), 0, 6);
		writer.seekToMark("start");
		writer.writeBytes(bytes("xy"), 0, 2);
		writer.finish();
		assertEquals("xy", text(Files.readAllBytes(file.toPath())));
	}

	@Test
	void escapeSequencesAreStripped() {
		EscapeSequenceParser parser = new EscapeSequenceParser();
		assertEquals("abcd", text(parser.filter(bytes("ab\u001b[2Jcd"))));
		assertEquals("x", text(parser.filter(bytes("x\u001b[3"))));
		assertEquals("Y", text(parser.filter(bytes("1mY"))));
	}

	@Test
	void titleSequenceEndsOnlyAtBell() {
		EscapeSequenceParser parser = new EscapeSequenceParser();
		assertEquals("ok", text(parser.filter(bytes("\u001b]0;my title\u0007ok"))));
		assertEquals("", text(parser.filter(bytes("\u001b]2;a \"quoted\u0007\" title"))));
		assertEquals("!", text(parser.filter(bytes("\u0007!"))));
	}
}
