/*
 * Tests of ExcelFastWriter appending rows to an existing sheet. The calls go open, beginData,
 * writeRow for each row, finish, then close. Rows are read back to check how values are typed, how
 * the dimension bounds grow and that XML after sheetData is kept. Further cases cover an empty
 * sheetData, a missing sheet name, and a dimension read from a 4096-byte chunk that ends inside a
 * two-byte character.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XlsxAppendTest {

	@TempDir
	Path dir;

	static Vector<String> list(String... items) {
		return new Vector<>(List.of(items));
	}

	static List<String> readBack(Path file) throws Exception {
		SpreadsheetReader reader = new SpreadsheetReader(file.toString());
		List<String> calls = XlsxReaderTest.read(reader, "Sheet1").calls;
		reader.close();
		return calls;
	}

	@Test
	void appendsTypedRows() throws Exception {
		Path file = XlsxFiles.book(dir.resolve("a.xlsx"), null, "<si><t>Id</t></si>", null, "Sheet1",
				"<dimension ref=\"A1:B3\"/><sheetData><row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c></row>"
						+ "<row r=\"3\"><c r=\"B3\"><v>4</v></c></row></sheetData><pageMargins left=\"0.7\"/>");
		ExcelFastWriter writer = new ExcelFastWriter(file.toString());
		writer.open("Sheet1", list("A", "C"), 2);
		writer.beginData();
		// "x<y" round-trips as text. The values with codes 8 and 16 read back as the number 5.0
		// and the boolean true.
		writer.writeRow(list("x<y", "5"), list("12", "8"));
		// An empty string writes no cell, so A5 reads as null.
		writer.writeRow(list("", "1"), list("12", "16"));
		writer.finish();
		assertEquals(3, writer.getDimensionRowCount());
		writer.close();
		assertEquals(List.of("bounds 1,3,1,5", "[1, Id, null, null]", "[2, null, null, null]", "[3, null, 4.0, null]",
				"[4, x<y, null, 5.0]", "[5, null, null, true]"), readBack(file));
		// The appended rows go inside sheetData, and the pageMargins element after it is left in
		// place.
		assertTrue(XlsxFiles.entry(file, "xl/worksheets/sheet1.xml").endsWith("</sheetData><pageMargins left=\"0.7\"/></worksheet>"));
	}

	@Test
	void textThatLooksLikeANumberStaysTextAndBooleansAreOneOrZero() throws Exception {
		Path file = XlsxFiles.book(dir.resolve("t.xlsx"), null, null, null, "Sheet1", "<dimension ref=\"A1\"/><sheetData/>");
		ExcelFastWriter writer = new ExcelFastWriter(file.toString());
		writer.open("Sheet1", list("A", "B", "C", "D", "E"), 1);
		writer.beginData();
		// "00123" given code 12 keeps its leading zeros as text. Under code 16, "true" and "1"
		// read as true, and "false" and "0" read as false.
		writer.writeRow(list("00123", "true", "1", "false", "0"), list("12", "16", "16", "16", "16"));
		writer.finish();
		writer.close();
		assertEquals(List.of("bounds 1,5,1,2", "[1, 00123, true, true, false, false]"), readBack(file));
	}

	@Test
	void emptySheetData() throws Exception {
		Path file = XlsxFiles.book(dir.resolve("e.xlsx"), null, null, null, "Sheet1",
				"<dimension ref=\"A1\"/><sheetData/><pageMargins left=\"0.7\"/>");
		ExcelFastWriter writer = new ExcelFastWriter(file.toString());
		writer.open("Sheet1", list("B"), 1);
		writer.beginData();
		writer.finish();
		writer.close();
		// With no rows written, the self-closing sheetData stays as it was, but the dimension
		// still grows to A1:B2.
		assertTrue(XlsxFiles.entry(file, "xl/worksheets/sheet1.xml").endsWith("<dimension ref=\"A1:B2\"/><sheetData/><pageMargins left=\"0.7\"/></worksheet>"));

		writer = new ExcelFastWriter(file.toString());
		writer.open("Sheet1", list("B"), 1);
		writer.beginData();
		writer.writeRow(list("7"), list("4"));
		writer.finish();
		writer.close();
		assertEquals(List.of("bounds 1,2,1,3", "[1, null, 7.0]"), readBack(file));
	}

	@Test
	void dimensionInAChunkThatEndsInsideACharacter() throws Exception {
		// The first 4096-byte read ends inside a two-byte character, after the dimension.
		String head = "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">"
				+ "<dimension ref=\"A1:A1\"/><sheetData><row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>";
		// Adds one 'x' when the header's UTF-8 length is even, which fixes the parity of where the
		// é characters start. 2100 é add 4200 bytes, taking the text past the first 4096 bytes.
		int ascii = head.getBytes(StandardCharsets.UTF_8).length % 2 == 0 ? 1 : 0;
		String text = "x".repeat(ascii) + "é".repeat(2100);
		Path file = XlsxFiles.book(dir.resolve("u.xlsx"), null, null, null, "Sheet1",
				"<dimension ref=\"A1:A1\"/><sheetData><row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>" + text
						+ "</t></is></c></row></sheetData>");
		ExcelFastWriter writer = new ExcelFastWriter(file.toString());
		writer.open("Sheet1", list("A"), 1);
		writer.beginData();
		writer.writeRow(list("z"), list("12"));
		writer.finish();
		writer.close();
		assertEquals(List.of("bounds 1,1,1,2", "[1, " + text + "]", "[2, z]"), readBack(file));
	}

	@Test
	void sheetNameIsRequired() throws Exception {
		Path file = XlsxFiles.book(dir.resolve("n.xlsx"), null, null, null, "Sheet1", "<sheetData/>");
		ExcelFastWriter writer = new ExcelFastWriter(file.toString());
		// open rejects an empty sheet name. The writer is still closed afterwards.
		DataException e = assertThrows(DataException.class, () -> writer.open("", list("A"), 1));
		assertEquals("The sheetName must be specified when using the ExcelFastWriter", e.getMessage());
		writer.close();
	}
}
