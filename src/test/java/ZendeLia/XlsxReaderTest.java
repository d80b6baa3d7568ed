/*
 * Builds a two-sheet workbook with XlsxFiles and reads it through SpreadsheetReader, recording the
 * bounds, column types and rows that the RowHandler receives. It covers defined names, shared and
 * rich strings, dates chosen by style, gap rows, a set dimension with raw values, an unknown
 * sheet, and the serial dates of two converters.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XlsxReaderTest {

	@TempDir
	Path dir;

	/** Writes down what the reader hands over; rows also as they came. */
	static class Rows implements RowHandler {
		final List<String> calls = new ArrayList<>();
		final List<Object[]> rows = new ArrayList<>();

		@Override
		public void setBounds(int startCol, int colCount, int startRow, int rowCount) {
			calls.add("bounds " + startCol + "," + colCount + "," + startRow + "," + rowCount);
		}

		@Override
		public void setCellType(int col, String typeCode) {
			calls.add("type " + col + " " + typeCode);
		}

		@Override
		public void writeRow(Object[] row) {
			calls.add(Arrays.toString(row));
			rows.add(row);
		}
	}

	static final String SHEET1 = "<dimension ref=\"A1:C4\"/><cols><col min=\"1\" max=\"2\" style=\"1\"/></cols><sheetData>"
			+ "<row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" s=\"1\"><v>44927.5</v></c>"
			+ "<c r=\"C1\" t=\"str\"><v>a&amp;b</v></c></row>"
			+ "<row r=\"3\"><c r=\"A3\" t=\"b\"><v>1</v></c><c r=\"C3\"><v>2.50</v></c><c r=\"D3\"><v>9</v></c></row>"
			+ "<row r=\"4\"><c r=\"A4\" t=\"inlineStr\"><is><t>x&lt;y</t></is></c><c r=\"B4\" s=\"2\"><v>7</v></c></row>"
			+ "</sheetData>";

	/** Sheet1 as above; Data has no dimension and a row whose cells carry no reference. */
	Path book() throws Exception {
		return XlsxFiles.book(dir.resolve("book.xlsx"),
				"<definedNames><definedName name=\"TaxRate\">Sheet1!$B$2</definedName></definedNames>",
				"<si><t>Name</t></si><si><r><t>ri</t></r><r><t>ch</t></r><rPh><t>x</t></rPh></si>",
				"<numFmts><numFmt numFmtId=\"164\" formatCode=\"&quot;Qty&quot; 0.0\"/></numFmts>"
						+ "<cellXfs><xf numFmtId=\"0\"/><xf numFmtId=\"14\"/><xf numFmtId=\"164\"/></cellXfs>",
				"Sheet1", SHEET1,
				"Data", "<sheetData><row r=\"1\"><c r=\"D1\" t=\"s\"><v>1</v></c></row><row r=\"3\"><c><v>7</v></c><c><v>8</v></c></row></sheetData>");
	}

	static Rows read(SpreadsheetReader reader, String sheet) throws Exception {
		Rows rows = new Rows();
		reader.open(sheet, rows);
		// The reader hands rows to the handler while it advances, so the empty loop only drives it
		// until hasNext is false.
		while (reader.hasNext()) {
		}
		return rows;
	}

	@Test
	void listsSheetsAndLooksUpNames() throws Exception {
		SpreadsheetReader reader = new SpreadsheetReader(book().toString());
		SheetDescriptor[] sheets = reader.getSheets();
		assertEquals(2, sheets.length);
		assertEquals("Sheet1 1 Data 2", sheets[0].name + " " + sheets[0].id + " " + sheets[1].name + " " + sheets[1].id);
		assertEquals("Sheet1!$B$2", reader.lookupValue("TaxRate"));
		assertEquals("Sheet1", reader.lookupValue("Sheet1"));
		assertEquals("Other", reader.lookupValue("Other"));
		reader.close();
	}

	@Test
	void readsRowsOfTwoSheets() throws Exception {
		SpreadsheetReader reader = new SpreadsheetReader(book().toString());
		Rows sheet1 = read(reader, "Sheet1");
		// A1:C4 gives column 1, 3 columns, row 1 and 4 rows. Columns 1 and 2 carry style 1 from
		// cols and are typed date. Each row starts with its row number. The missing row 2 comes as
		// nulls. D3 falls outside the bounds. B4, with style 2, stays a number.
		assertEquals(List.of("bounds 1,3,1,4", "type 1 date", "type 2 date",
				"[1, Name, 2023-01-01T12:00, a&b]", "[2, null, null, null]", "[3, true, null, 2.5]",
				"[4, x<y, 7.0, null]"), sheet1.calls);
		assertEquals(Boolean.TRUE, sheet1.rows.get(2)[1]);
		// B1's date value is expected to be a ParentScope object whose text is 2023-01-01T12:00.
		assertInstanceOf(ParentScope.class, sheet1.rows.get(0)[2]);
		// The second sheet has no dimension and does not take the first one's; the gap row before
		// a row whose cells carry no reference comes once.
		Rows data = read(reader, "Data");
		// With no dimension, the bounds cover every column and row a sheet can hold: 16384 by
		// 1048576.
		assertEquals("bounds 1,16384,1,1048576", data.calls.get(0));
		assertEquals(3, data.rows.size());
		// D1 lands at index 4, after the row number. Shared string 1 joins its runs ri and ch and
		// drops the phonetic rPh text.
		assertEquals("rich", data.rows.get(0)[4]);
		assertEquals(2, data.rows.get(1)[0]);
		// Row 3's cells carry no reference, so they take columns 1 and 2 in order. The row number
		// is an Integer, while the cell values are Doubles.
		assertEquals(List.of(3, 7.0, 8.0), Arrays.asList(data.rows.get(2)).subList(0, 3));
		reader.close();
	}

	@Test
	void setDimensionAndRawValues() throws Exception {
		SpreadsheetReader reader = new SpreadsheetReader(book().toString());
		ReadSettings settings = new ReadSettings();
		settings.rawValues = true;
		reader.setSettings(settings);
		reader.setDimension("A1:B4");
		List<String> calls = read(reader, "Sheet1").calls;
		// A1:B4 narrows the bounds to 2 columns, so row 3 loses C3. Once A1:C3 brings C back, raw
		// values keep 2.50 as written.
		assertEquals("bounds 1,2,1,4", calls.get(0));
		assertEquals("[3, true, null]", calls.get(5));
		reader.setDimension("A1:C3");
		assertEquals("[3, true, null, 2.50]", read(reader, "Sheet1").calls.get(5));
		reader.close();
	}

	@Test
	void unknownSheetIsInvalid() throws Exception {
		SpreadsheetReader reader = new SpreadsheetReader(book().toString());
		DataException e = assertThrows(DataException.class, () -> reader.open("Nope", new Rows()));
		assertEquals("Sheet is invalid: Nope", e.getMessage());
		reader.close();
	}

	@Test
	void serialDates() {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (boolean helper : new boolean[] { false, true }) {
			java.util.function.BiFunction<Double, Boolean, Date> toDate = helper ? ExcelHelper::oleDateToDate
					: SpreadsheetReader.DateConverter::toDate;
			// Both converters must agree. Serial 1 is 1900-01-01, and 61 is 1900-03-01 because
			// serial 60 stands for the fictitious 29 February 1900. Serial 0 in the 1904 system is
			// 1904-01-01. A serial too early gives null, and one too late is clamped to new
			// Date(Long.MAX_VALUE).
			assertEquals("1900-01-01 00:00", day.format(toDate.apply(1.0, false)));
			assertEquals("1900-03-01 00:00", day.format(toDate.apply(61.0, false)));
			assertEquals("1904-01-01 00:00", day.format(toDate.apply(0.0, true)));
			assertEquals("2023-03-15 06:00", day.format(toDate.apply(45000.25, false)));
			assertNull(toDate.apply(-700000.0, false));
			assertEquals(new Date(Long.MAX_VALUE), toDate.apply(3e6, false));
		}
	}
}
