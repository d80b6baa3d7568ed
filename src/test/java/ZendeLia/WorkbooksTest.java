/*
 * End-to-end tests of workbook operations on real .xlsx files in a temporary folder. The
 * operations are file creation, appending, sheet listing, paged reads with continuation tokens and
 * row limits, dropping sheets, and clearing the workbook cache. Smaller tests cover the empty-row
 * filter, the per-thread context and exception copying. Requests are built from name/value pairs,
 * and results are flattened to text for comparison. Sheets are read back through
 * XlsxReaderTest.read, whose first entry gives the bounds and whose later entries give the rows.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorkbooksTest {

	/**
	 * JUnit injects a fresh directory for each test method and deletes it afterwards, so files
	 * never carry over between tests.
	 */
	@TempDir
	Path dir;

	/** A request with the parameters given as name, value, name, value… */
	static RequestContext request(String... values) {
		RequestContext request = new RequestContext();
		// An odd number of arguments throws, because values[i + 1] is read for every name.
		for (int i = 0; i < values.length; i += 2) {
			request.setValue(values[i], values[i + 1]);
		}
		return request;
	}

	/** The result rows as name=value lists. */
	static List<String> results(RequestContext request) {
		List<String> rows = new ArrayList<>();
		for (RowParams row : request.getResults()) {
			StringBuilder text = new StringBuilder();
			// Each row keeps its own name order. Only the first pair is written without a leading
			// space.
			for (String name : row.names()) {
				text.append(text.length() == 0 ? "" : " ").append(name).append('=').append(row.get(name));
			}
			rows.add(text.toString());
		}
		return rows;
	}

	static List<String> readSheet(Path file, String sheet) throws Exception {
		SpreadsheetReader reader = new SpreadsheetReader(file.toString());
		List<String> calls = XlsxReaderTest.read(reader, sheet).calls;
		// The reader is closed before returning, so later steps can rewrite the same file.
		reader.close();
		return calls;
	}

	static ConnectionSettings connection(String settings) {
		ConnectionSettings connection = new ConnectionSettings();
		connection.applyConnectionString(settings);
		return connection;
	}

	@Test
	void createFileWritesHeaderRowThatReadersReadBack() throws Exception {
		Path file = dir.resolve("new.xlsx");
		// In "0,,0.00" the empty middle entry leaves Name unformatted. Price gets a custom number
		// format, so its header cell carries style 2 pointing at numFmt 165.
		new CreateFileFunction().execute(request("file", file.toString(), "sheet", "Data", "columnnames", "Id,Name,Price",
				"columnformats", "0,,0.00"));
		assertEquals(List.of("bounds 1,3,1,1", "[1, Id, Name, Price]"), readSheet(file, "Data"));
		String sheet = XlsxFiles.entry(file, "xl/worksheets/sheet1.xml");
		String styles = XlsxFiles.entry(file, "xl/styles.xml");
		assertTrue(sheet.contains("<c r=\"B1\" t=\"inlineStr\">"));
		assertTrue(sheet.contains("<c r=\"C1\" s=\"2\" t=\"inlineStr\">"));
		assertTrue(styles.contains("<numFmt formatCode=\"0.00\" numFmtId=\"165\"/>"));
		assertTrue(styles.contains("numFmtId=\"165\" xfId=\"0\"/></cellXfs>"));

		ExcelFastWriter writer = new ExcelFastWriter(file.toString());
		// Columns A and C are written. The values with type codes 4 and 8 are stored as numbers,
		// so 7 reads back as 7.0 and B stays empty.
		writer.open("Data", new Vector<>(List.of("A", "C")), 1);
		writer.beginData();
		writer.writeRow(new Vector<>(List.of("7", "2.5")), new Vector<>(List.of("4", "8")));
		writer.finish();
		writer.close();
		assertEquals(List.of("bounds 1,3,1,2", "[1, Id, Name, Price]", "[2, 7.0, null, 2.5]"), readSheet(file, "Data"));
	}

	@Test
	void createFileKeepsOtherSheetsOnlyWithOverwrite() throws Exception {
		Path file = XlsxFiles.book(dir.resolve("old.xlsx"), null, null, null, "Old",
				"<dimension ref=\"A1:B1\"/><sheetData><row r=\"1\"><c r=\"B1\"><v>5</v></c></row></sheetData>");
		// An existing file with overwrite left unset is refused with the CreateException code.
		DataException e = assertThrows(DataException.class,
				() -> new CreateFileFunction().execute(request("file", file.toString(), "sheet", "Data")));
		assertEquals("CreateException", e.getCode());
		assertEquals("File exists and overwrite was set to false.", e.getMessage());

		// With overwrite true, the other sheet Old is kept and Data is added beside it.
		new CreateFileFunction().execute(request("file", file.toString(), "sheet", "Data", "columnnames", "X",
				"overwrite", "true"));
		assertEquals(List.of("bounds 1,2,1,1", "[1, null, 5.0]"), readSheet(file, "Old"));
		assertEquals(List.of("bounds 1,1,1,1", "[1, X]"), readSheet(file, "Data"));

		// The name "old" finds sheet Old ignoring case. Its first row gets the new header Y in A
		// while B1 keeps 5.0.
		new CreateFileFunction().execute(request("file", file.toString(), "sheet", "old", "columnnames", "Y",
				"overwrite", "true"));
		assertEquals(List.of("bounds 1,2,1,1", "[1, Y, 5.0]"), readSheet(file, "Old"));
	}

	@Test
	void createFileNeedsSheetAndOfficeOpenXml() {
		String file = dir.resolve("n.xlsx").toString();
		// A missing sheet parameter and an .xls file are both rejected, and the failed call leaves
		// no file behind.
		DataException e = assertThrows(DataException.class, () -> new CreateFileFunction().execute(request("file", file)));
		assertEquals("A value must be specified for [sheet]", e.getMessage());
		e = assertThrows(DataException.class,
				() -> new CreateFileFunction().execute(request("file", dir.resolve("old.xls").toString(), "sheet", "A")));
		assertEquals("This Excel file version is not supported.", e.getMessage());
		assertFalse(Files.exists(dir.resolve("n.xlsx")));
	}

	@Test
	void listSheetsGivesSheetsThenDefinedNames() throws Exception {
		String rels = "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";
		Path file = XlsxFiles.zip(dir.resolve("b.xlsx"), "xl/workbook.xml",
				"<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" " + rels + "><sheets>"
						+ "<sheet name=\"Sheet1\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Hidden2\" sheetId=\"2\" state=\"hidden\" r:id=\"rId2\"/>"
						+ "</sheets><definedNames><definedName name=\"MyRange\">Sheet1!$A$1:$B$5</definedName></definedNames></workbook>");
		RequestContext request = request("file", file.toString());
		new ListSheetsFunction().execute(request);
		// Each sheet gives one row whose ishidden comes from the state attribute. Defined names
		// are listed only with includecustomnames, after the sheets and with their formula text.
		assertEquals(List.of("sheet=Sheet1 ishidden=false TableType=TABLE", "sheet=Hidden2 ishidden=true TableType=TABLE"),
				results(request));
		request = request("file", file.toString(), "includecustomnames", "true");
		new ListSheetsFunction().execute(request);
		assertEquals("sheet=MyRange value=Sheet1!$A$1:$B$5 TableType=TABLE", results(request).get(2));

		// A missing file fails with the WorkbookFactory code, and a .csv path fails with the
		// ListSheetsException code.
		DataException e = assertThrows(DataException.class,
				() -> new ListSheetsFunction().execute(request("file", dir.resolve("none.xlsx").toString())));
		assertEquals("WorkbookFactory", e.getCode());
		e = assertThrows(DataException.class, () -> new ListSheetsFunction().execute(request("file", "b.csv")));
		assertEquals("ListSheetsException", e.getCode());
	}

	/** Rows 1 (header) to 6; row 3 is missing, C4 is empty text, C6 has no cell. */
	Path pagedBook() throws Exception {
		// The shared-string table has a single empty entry, which C4 refers to by index 0.
		return XlsxFiles.book(dir.resolve("p.xlsx"), null, "<si><t></t></si>", null, "Sheet1", "<dimension ref=\"A1:C6\"/><sheetData>"
				+ "<row r=\"1\"><c r=\"A1\" t=\"str\"><v>Id</v></c><c r=\"C1\" t=\"str\"><v>City</v></c></row>"
				+ "<row r=\"2\"><c r=\"A2\"><v>1</v></c><c r=\"C2\" t=\"str\"><v>Paris</v></c></row>"
				+ "<row r=\"4\"><c r=\"A4\"><v>2</v></c><c r=\"C4\" t=\"s\"><v>0</v></c></row>"
				+ "<row r=\"5\"><c r=\"A5\"><v>3</v></c><c r=\"C5\" t=\"str\"><v>Rome</v></c></row>"
				+ "<row r=\"6\"><c r=\"A6\"><v>4</v></c></row></sheetData>");
	}

	/** A query whose statement gives at most limit rows (-1: all). */
	static QueryInfo query(int limit) {
		Query query = new SelectQuery(null);
		query.setStatement(new Statement(null));
		query.getStatement().setLimit(limit);
		return query.getQueryInfo();
	}

	/** Reads one page of Sheet1, columns A and C, two rows a page; next is the token of the page before. */
	static List<String> page(ConnectionSettings connection, String query, int limit, String next, String... values)
			throws Exception {
		// The parameters set here come first, so the extra values can override them. The QueryInfo
		// carries the row limit.
		RequestContext request = request("sheet", "Sheet1", "internalcolumns", "A;C", "PageSize", "2", "rows@next", next);
		for (int i = 0; i < values.length; i += 2) {
			request.setValue(values[i], values[i + 1]);
		}
		request.setObject("connection", connection);
		request.setObject("queryid", query);
		request.setObject("query", query(limit));
		new SheetFastGet().execute(request);
		return results(request);
	}

	@Test
	void sheetFastGetReadsPagesWithContinuationToken() throws Exception {
		ConnectionSettings connection = connection("ExcelFile=" + pagedBook());
		List<String> first = page(connection, "q1", -1, null);
		String token = new ContinuationToken("Sheet1", 4).encode();
		// Row 3 does not exist, so the first page is rows 2 and 4. C4 reads as an empty string.
		// The last row of the page carries a token naming row 4, and the next page starts after
		// that row.
		assertEquals(List.of("rowid=2 A=1.0 C=Paris", "rowid=4 A=2.0 C= rows@next=" + token), first);
		String last = new ContinuationToken("Sheet1", 6).encode();
		// C6 has no cell, so C is absent from that row. A page requested from the last token is
		// empty.
		assertEquals(List.of("rowid=5 A=3.0 C=Rome", "rowid=6 A=4.0 rows@next=" + last), page(connection, "q1", -1, token));
		assertEquals(List.of(), page(connection, "q1", -1, last));

		// Under these modes, Paris is listed as a null value and comes back empty, while C4's
		// empty text now leaves C out. A new query id, q2, is used.
		connection.setProperty("NullValueMode", "ReadAsEmpty");
		connection.setProperty("EmptyValueMode", "ReadAsNull");
		assertEquals(List.of("rowid=2 A=1.0 C=", "rowid=4 A=2.0 rows@next=" + token), page(connection, "q2", -1, null,
				"nullvalues", "Paris"));
		assertEquals("rowid=6 A=4.0 C= rows@next=" + last, page(connection, "q2", -1, token).get(1));
	}

	@Test
	void sheetFastGetLimitHoldsAcrossPages() throws Exception {
		ConnectionSettings connection = connection("ExcelFile=" + pagedBook());
		String token = new ContinuationToken("Sheet1", 4).encode();
		// With a limit of 3, the page after the token returns only row 5, so the first page's two
		// rows count toward the limit.
		assertEquals(2, page(connection, "q", 3, null).size());
		assertEquals(List.of("rowid=5 A=3.0 C=Rome"), page(connection, "q", 3, token));
		// A limit of 2 is met by the first page, which then carries no rows@next token.
		assertEquals(List.of("rowid=2 A=1.0 C=Paris", "rowid=4 A=2.0 C="), page(connection, "q", 2, null));

		// An empty sheet value is rejected just like a missing one.
		DataException e = assertThrows(DataException.class, () -> page(connection, "q", -1, null, "sheet", ""));
		assertEquals("A value must be specified for [sheet]", e.getMessage());
	}

	Path twoSheets() throws Exception {
		return XlsxFiles.book(dir.resolve("t.xlsx"), null, null, null, "Sheet1", "<sheetData/>", "Sheet2", "<sheetData/>");
	}

	@Test
	void dropTableRemovesSheetAndResetsSchemaCache() throws Exception {
		Path file = twoSheets();
		// ResetSchemaCacheOnDDL is turned on, and a reader is cached for the file first, so the
		// drop can be seen to evict it.
		Session session = new Session(connection("ExcelFile=" + file + ";ResetSchemaCacheOnDDL=true"));
		FileCache.put(file.toString(), new WorkbookReader(file.toString()));
		// The bracketed name is accepted. Afterwards the workbook lists only Sheet1, the
		// relationship to sheet2.xml is gone, and the cache entry is removed.
		ResultSetReader result = new DropTableStatement().run(session, "DROP TABLE [Sheet2]", null, false);
		assertFalse(result.hasNext());
		SpreadsheetReader reader = new SpreadsheetReader(file.toString());
		assertEquals(1, reader.getSheets().length);
		assertEquals("Sheet1", reader.getSheets()[0].name);
		reader.close();
		assertFalse(XlsxFiles.entry(file, "xl/_rels/workbook.xml.rels").contains("sheet2.xml"));
		assertNull(FileCache.get(file.toString()));

		// A second drop, this time unbracketed, reports that the table no longer exists.
		DataException e = assertThrows(DataException.class,
				() -> new DropTableStatement().run(session, "DROP TABLE Sheet2", null, false));
		assertEquals("The table [Sheet2] does not exist.", e.getMessage());
	}

	@Test
	void dropTableChecksCapability() throws Exception {
		Path file = twoSheets();
		// CustomizedCapabilities=0 allows no DROP operation. The last argument to run decides
		// whether that is checked: true throws, and false drops the sheet anyway.
		Session limited = new Session(connection("ExcelFile=" + file + ";CustomizedCapabilities=0"));
		DataException e = assertThrows(DataException.class,
				() -> new DropTableStatement().run(limited, "DROP TABLE Sheet1", null, true));
		assertEquals("DropTableStatement", e.getCode());
		assertEquals("The provider does not allow the \"DROP\" operation.", e.getMessage());
		new DropTableStatement().run(limited, "DROP TABLE Sheet1", null, false);
		assertEquals(1, new SpreadsheetReader(file.toString()).getSheets().length);
	}

	@Test
	void workbookOpenStepClearsCachedWorkbook() throws Exception {
		Path file = twoSheets();
		FileCache.put(file.toString(), new WorkbookReader(file.toString()));
		// Running the step removes the file's cached workbook and yields an empty result. Without
		// an ExcelFile setting it still returns an empty result rather than failing.
		ResultSetReader result = new WorkbookOpenStep().run(new Session(connection("ExcelFile=" + file)), "", null, false);
		assertFalse(result.hasNext());
		assertNull(FileCache.get(file.toString()));
		assertFalse(new WorkbookOpenStep().run(new Session(new ConnectionSettings()), "", null, false).hasNext());
	}

	@Test
	void emptyRowFilterHidesRowsWithoutValues() throws Exception {
		RowParams row = new RowParams();
		EmptyRowFilter filter = new EmptyRowFilter();
		// configure must run before checkRow. A row with no values is filtered, and one value is
		// enough to keep the row.
		filter.configure(request());
		filter.checkRow(row);
		assertTrue(filter.shouldFilter());
		row.put("a", "x");
		filter.checkRow(row);
		assertFalse(filter.shouldFilter());
		// With showemptyrows true, even an empty row is not filtered.
		filter.configure(request("showemptyrows", "true"));
		filter.checkRow(new RowParams());
		assertFalse(filter.isFiltered());
	}

	@Test
	void contextIsHeldPerThread() throws Exception {
		ExecutionContext context = new ExecutionContext(new ConnectionSettings(), new Object[0], null, null);
		ThreadLocalContext.set(context);
		// seen starts as the context, so the null found afterwards shows the other thread ran and
		// saw no value of its own.
		AtomicReference<ExecutionContext> seen = new AtomicReference<>(context);
		Thread other = new Thread(() -> seen.set(ThreadLocalContext.get()));
		other.start();
		other.join();
		assertSame(context, ThreadLocalContext.get());
		assertNull(seen.get());
		ThreadLocalContext.clear();
		assertNull(ThreadLocalContext.get());
	}

	@Test
	void spreadsheetExceptionCopiesAnotherButNotAsItsCause() {
		// The copy takes the code, message and detail but does not set the original as its cause.
		DataException cause = new DataException("E2", "worse", "more");
		SpreadsheetException copy = new SpreadsheetException(cause);
		assertEquals("E2", copy.getCode());
		assertEquals("worse", copy.getMessage());
		assertEquals("more", copy.getDetail());
		assertNull(copy.getCause());
	}
}
