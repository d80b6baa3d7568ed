/*
 * Tests that ThrottledInputStream passes progress to its callback as the wrapped stream is read,
 * scaled between the constructor's start and end values (0 and 100 here), and that skips and
 * end-of-stream reads count only bytes actually delivered.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * ThrottledInputStream, the progress-reporting stream of transfers.
 */
class DriveProgressTest {
	@Test
	void progressRisesToTheEndValue() throws Exception {
		List<Integer> reported = new ArrayList<>();
		ThrottledInputStream in = new ThrottledInputStream(new ByteArrayInputStream(new byte[100000]), 100000, 0, 100,
				reported::add, new Object());
		byte[] piece = new byte[4096];
		while (in.read(piece) != -1) {
		}
		// 100000 bytes in 4096-byte pieces is 24 full reads (98304 bytes) plus one of 1696, so 25
		// reports; the final -1 read adds none.
		assertEquals(25, reported.size());
		for (int i = 1; i < reported.size(); i++) {
			assertTrue(reported.get(i) > reported.get(i - 1), reported.toString());
		}
		assertEquals(100, reported.get(24));
	}

	@Test
	void skipAndEndOfStreamCountOnlyRealBytes() throws Exception {
		List<Integer> reported = new ArrayList<>();
		ThrottledInputStream in = new ThrottledInputStream(new ByteArrayInputStream(new byte[10]), 100, 0, 100,
				reported::add, new Object());
		// Only 10 of the declared 100 bytes exist, so skip(50) moves 10 and progress reads 10; the
		// two end-of-stream reads after it report nothing more.
		assertEquals(10, in.skip(50));
		assertEquals(-1, in.read());
		assertEquals(-1, in.read(new byte[4]));
		assertEquals(List.of(10), reported);
	}
}
