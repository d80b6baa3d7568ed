/*
 * Checks decoding and encoding of DER-style records. ExtendedCertificateChoice decodes a SEQUENCE
 * either whole or fed in pieces and gives back the same bytes. CompositeRecord writes a
 * length-prefixed group of sub-records and reads it back from one buffer or from two.
 * TypeIndexTable maps a row and a SQL type code to a slot. Piecewise decoding keeps its state in
 * the object, so each later call resumes where the earlier one stopped.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EncodedRecordsTest {

	@Test
	void certificateChoiceDecodesWholeOrSplitAndGivesTheBytesBack() {
		// 0x30 is a SEQUENCE with length 3 around INTEGER 5, so the header is 2 bytes and the
		// content 3.
		byte[] der = {0x30, 0x03, 0x02, 0x01, 0x05};
		ExtendedCertificateChoice whole = new ExtendedCertificateChoice();
		assertEquals(5, whole.decode(der, 0));
		assertTrue(whole.complete);
		assertEquals(2, whole.tagLength);
		assertEquals(3, whole.contentLength);
		assertArrayEquals(der, whole.getEncoded());

		ExtendedCertificateChoice split = new ExtendedCertificateChoice();
		// The first 3 bytes hold the header and one content byte; decode consumes them all and
		// stays incomplete, and the next call takes the remaining 2.
		assertEquals(3, split.decode(Arrays.copyOf(der, 3), 0));
		assertFalse(split.complete);
		assertEquals(2, split.decode(Arrays.copyOfRange(der, 3, 5), 0));
		assertTrue(split.complete);
		assertArrayEquals(der, split.getEncoded());

		// Encoding the decoded choice writes the same element.
		AsnOutput output = new AsnOutput();
		split.encode(output);
		assertArrayEquals(der, output.toByteArray());
		ExtendedCertificateChoice tagged = new ExtendedCertificateChoice();
		// 0xa0 is the context-specific constructed tag [0] with zero length, which decodes into
		// the tagged alternative instead of the sequence.
		tagged.decode(new byte[] {(byte) 0xa0, 0x00}, 0);
		assertTrue(tagged.taggedChoice.complete);
		assertArrayEquals(new byte[] {(byte) 0xa0, 0x00}, tagged.getEncoded());
	}

	@Test
	void certificateChoiceRefusesOtherTypesAndAnEmptyEncode() {
		// An OCTET STRING tag (0x04) is refused with code 222, and encoding a choice that nothing
		// was decoded into is refused with 226.
		assertEquals(222, assertThrows(CoderException.class, () -> new ExtendedCertificateChoice().decode(new byte[] {0x04, 0x00}, 0)).getCode());
		assertEquals(226, assertThrows(CoderException.class, () -> new ExtendedCertificateChoice().encode(new AsnOutput())).getCode());
	}

	static CompositeRecord filled() {
		CompositeRecord record = new CompositeRecord();
		// cs gets 2 body bytes and ddc 200, enough to push ddc's length into the long form (0x81
		// followed by the length).
		record.cs.body.write(new byte[] {1, 2});
		record.ddc.body.write(new byte[200]);
		return record;
	}

	@Test
	void compositeRecordWritesItsSubRecordsAndReadsThemBack() {
		ByteArrayBuilder out = new ByteArrayBuilder();
		out.write(new byte[] {9});
		filled().write(out);
		byte[] bytes = out.toByteArray();
		// After the caller's byte: type 48, a two-octet length of 209, then cs, ddc (long form) and beg.
		assertArrayEquals(new byte[] {9, 0x30, (byte) 0x81, (byte) 209, (byte) 0x80, 2, 1, 2, (byte) 0x81, (byte) 0x81, (byte) 200},
				Arrays.copyOf(bytes, 11));
		// The total is the caller's single byte, then 3 header bytes (0x30, 0x81, 209), then 209
		// content bytes.
		assertEquals(1 + 3 + 209, bytes.length);

		CompositeRecord whole = new CompositeRecord();
		// Reading starts at offset 1, past the caller's byte, and returns the offset where it
		// stopped, here the array's full length.
		assertEquals(bytes.length, whole.read(bytes, 1));
		assertTrue(whole.complete);
		assertArrayEquals(new byte[] {1, 2}, whole.cs.body.toByteArray());
		assertEquals(200, whole.ddc.body.size());
		assertTrue(whole.beg.complete);

		// In two parts, cut inside the ddc body: the second call goes on where the first stopped.
		CompositeRecord parts = new CompositeRecord();
		assertEquals(100, parts.read(Arrays.copyOf(bytes, 100), 1));
		assertFalse(parts.complete);
		assertTrue(parts.cs.complete);
		assertFalse(parts.ddc.complete);
		assertEquals(bytes.length - 100, parts.read(Arrays.copyOfRange(bytes, 100, bytes.length), 0));
		assertTrue(parts.complete);
		assertEquals(200, parts.ddc.body.size());
		// Once the record is complete, read consumes nothing and returns the offset it was given.
		assertEquals(5, parts.read(new byte[5], 5));
	}

	@Test
	void typeIndexTableKeepsOneSlotPerRowAndType() {
		TypeIndexTable table = new TypeIndexTable(3);
		TypeEntry varchar = new TypeEntry();
		TypeEntry binary = new TypeEntry();
		table.set(2, Types.VARCHAR, varchar);
		table.set(2, Types.BINARY, binary);
		assertSame(varchar, table.get(2, Types.VARCHAR));
		assertNull(table.get(1, Types.VARCHAR));
		// Unlisted codes share the BINARY slot.
		assertSame(binary, table.get(2, Types.CHAR));
		// Rows run from 0 to the capacity minus one, so row 3 of a 3-row table is out of bounds.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> table.get(3, Types.VARCHAR));
	}
}
