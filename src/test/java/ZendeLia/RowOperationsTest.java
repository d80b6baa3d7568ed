/*
 * Tests row updates, appends and deletes on a generated workbook, and the open-step properties
 * that ExcelOpenOperation builds from connection settings. Each test writes a fresh workbook with
 * book, wraps its path with connection, builds a RequestContext with request, and runs
 * ExcelRowOperation or ExcelOpenOperation. It then reads the sheet back with rows and compares
 * Arrays.toString output. With buffered changes, as when BufferChanges is not set to false, edits
 * stay out of the file until CloseFileOperation runs on the handle kept in the connection's
 * _excelFileHandle property. Batch tests fill temp tables through the connection's TableAccessor
 * and read per-row outcomes from its LastResultInfo property.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RowOperationsTest {

	/**
	 * JUnit makes a new folder for each test and removes it afterwards, so workbooks written by
	 * different tests never meet.
	 */
	@TempDir
	Path dir;

	/** Orders: a header (shared strings) and three rows; Sheet1 is empty; Plain: three rows, no header. */
	Path book(String name) throws Exception {
		// Cells with t="s" index the shared strings in order, so A1 (0) reads Id, B1 (1) reads
		// Name and C1 (2) reads City. As the assertions show, each row read back starts with its
		// row number and numeric cells come back as doubles, so row 2 reads [2, 1.0, Ann, Rome].
		return XlsxFiles.book(dir.resolve(name), null, "<si><t>Id</t></si><si><t>Name</t></si><si><t>City</t></si>", null,
				"Sheet1", "<sheetData/>", "Orders", "<dimension ref=\"A1:C4\"/><sheetData>"
						+ "<row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" t=\"s\"><v>1</v></c><c r=\"C1\" t=\"s\"><v>2</v></c></row>"
						+ "<row r=\"2\"><c r=\"A2\"><v>1</v></c><c r=\"B2\" t=\"inlineStr\"><is><t>Ann</t></is></c>"
						+ "<c r=\"C2\" t=\"inlineStr\"><is><t>Rome</t></is></c></row>"
						+ "<row r=\"3\"><c r=\"A3\"><v>2</v></c><c r=\"B3\" t=\"inlineStr\"><is><t>Cid</t></is></c>"
						+ "<c r=\"C3\" t=\"inlineStr\"><is><t>Oslo</t></is></c></row>"
						+ "<row r=\"4\"><c r=\"A4\"><v>3</v></c><c r=\"B4\" t=\"inlineStr\"><is><t>Dan</t></is></c>"
						+ "<c r=\"C4\" t=\"inlineStr\"><is><t>Lima</t></is></c></row></sheetData>",
				"Plain", "<dimension ref=\"A1:B3\"/><sheetData><row r=\"1\"><c r=\"A1\"><v>1</v></c><c r=\"B1\"><v>2</v></c></row>"
						+ "<row r=\"2\"><c r=\"A2\"><v>3</v></c><c r=\"B2\"><v>4</v></c></row>"
						+ "<row r=\"3\"><c r=\"A3\"><v>5</v></c><c r=\"B3\"><v>6</v></c></row></sheetData>");
	}

	/**
	 * ExcelFile is set directly; every other property comes from a Name=Value;... string, and
	 * tests pass "" when only the file is needed.
	 */
	static ConnectionSettings connection(Path file, String settings) {
		ConnectionSettings connection = new ConnectionSettings();
		connection.setProperty("ExcelFile", file.toString());
		connection.applyConnectionString(settings);
		return connection;
	}

	/** A request for the operation on Orders with a query setting name=value pairs. */
	static RequestContext request(ConnectionSettings connection, String operation, Query query, String... values) {
		RequestContext request = new RequestContext();
		request.setObject("connection", connection);
		request.setObject("query", query);
		request.setValue("operation", operation);
		request.setValue("Table", "Orders");
		ExpressionList columns = new ExpressionList();
		// Values come in pairs: the even slot is the column name and the odd slot is its value, so
		// ("Name", "Bob") yields one ColumnRef. An odd count would index past the array.
		for (int i = 0; i < values.length; i += 2) {
			columns.add(new ColumnRef(values[i], new DateRangeValue(null, values[i + 1])));
		}
		query.setColumns(columns);
		// Tests that work on another table overwrite both the Table value and the query table
		// after this call, as updateRowThroughADefinedTableName does.
		query.setTable(new TableRef("Orders"));
		return request;
	}

	static List<String> rows(Path file) throws Exception {
		return rows(file, "Orders");
	}

	static List<String> rows(Path file, String sheet) throws Exception {
		List<String> rows = new ArrayList<>();
		// Each row array becomes one string, so list index 0 is sheet row 1 (the header on
		// Orders).
		for (Object[] row : ColumnMetadata.readSheet(file.toString(), sheet)) {
			rows.add(Arrays.toString(row));
		}
		return rows;
	}

	static List<String> results(RequestContext request) {
		List<String> results = new ArrayList<>();
		for (RowParams row : request.getResults()) {
			for (String name : row.names()) {
				results.add(name + "=" + row.get(name));
			}
		}
		return results;
	}

	@Test
	void tableExists() throws Exception {
		ConnectionSettings connection = connection(book("t.xlsx"), "");
		// The lookup ignores case: "orders" finds the Orders sheet.
		assertTrue(ExcelOpenOperation.tableExists(connection, "orders"));
		assertFalse(ExcelOpenOperation.tableExists(connection, "Missing"));
		// A null connection is reported as a DataException with code TableExistException rather
		// than a false result.
		DataException e = assertThrows(DataException.class, () -> ExcelOpenOperation.tableExists(null, "orders"));
		assertEquals("TableExistException", e.getCode());
	}

	@Test
	void openRequestProperties() throws Exception {
		Path file = book("o.xlsx");
		// DefineTables holds three comma-separated entries. "Orders!A1:C9" is expected back as
		// "Orders#A1:C9", names come back lower-cased, and the malformed " bad " entry keeps its
		// slot (index 1) with a null name, so X stays at index 2. ColumnFormat is expected to give
		// RowScanDepth -1, and EmptyValueMode is passed on as EmptyValueReadMode.
		ConnectionSettings connection = connection(file, "DefineTables=Orders=Orders!A1:C9, bad ,X=Sheet1;"
				+ "Header=Orders=true,false;TypeDetectionScheme=ColumnFormat;EmptyValueMode=ReadAsNull");
		ExcelOpenOperation open = new ExcelOpenOperation();
		open.context = request(connection, "UpdateRow", new SelectQuery(null));
		RowParams properties = new RowParams();
		open.buildProperties(properties);
		assertEquals(file.toString(), properties.get("file"));
		assertEquals("Orders#A1:C9", properties.get("sheet"));
		assertEquals("[orders, null, x]", Arrays.toString(new String[] { properties.get("DefineTableName", 0),
				properties.get("DefineTableName", 1), properties.get("DefineTableName", 2) }));
		assertEquals("Sheet1", properties.get("DefineTableValue", 2));
		assertEquals("-1", properties.get("RowScanDepth"));
		assertEquals("ReadAsNull", properties.get("EmptyValueReadMode"));
		assertTrue(properties.get("headerlocation").contains("default_property_key_name=None&"));
		assertTrue(properties.get("headerlocation").contains("orders=Top&"));
		assertEquals("false", properties.get("CloseFile"));
		// Buffered changes open a handle once per connection.
		String handle = properties.get("handle");
		// The handle is stored on the connection, and a second buildProperties call hands back the
		// same one instead of opening another.
		assertEquals(handle, connection.getProperty("_excelFileHandle"));
		RowParams again = new RowParams();
		open.buildProperties(again);
		assertEquals(handle, again.get("handle"));

		// Only the RowScan scheme takes the RowScanDepth setting, here 15.
		connection.setProperty("TypeDetectionScheme", "RowScan");
		connection.setProperty("RowScanDepth", "15");
		open.buildProperties(again);
		assertEquals("15", again.get("RowScanDepth"));
		// Another scheme keeps its own depth over the one given.
		connection.setProperty("TypeDetectionScheme", "None");
		open.buildProperties(again);
		assertEquals("0", again.get("RowScanDepth"));
		// Any other scheme name fails, with the name quoted in the message.
		connection.setProperty("TypeDetectionScheme", "deep");
		DataException e = assertThrows(DataException.class, () -> open.buildProperties(new RowParams()));
		assertEquals("Unknown TypeDetectionScheme [deep]", e.getMessage());
	}

	@Test
	void openRequestFileErrorsAndLocalUri() throws Exception {
		ConnectionSettings connection = new ConnectionSettings();
		ExcelOpenOperation open = new ExcelOpenOperation();
		open.context = request(connection, "UpdateRow", new SelectQuery(null));
		// With neither ExcelFile nor URI set, building fails with a message asking for an .xlsx
		// file.
		DataException e = assertThrows(DataException.class, () -> open.buildProperties(new RowParams()));
		assertEquals("You must specify an Excel file: Set the URI property to an .xlsx file.", e.getMessage());
		connection.setProperty("URI", "foo://x");
		e = assertThrows(DataException.class, () -> open.buildProperties(new RowParams()));
		assertEquals("The value \"foo://x\" is not supported in the URI.", e.getMessage());
		connection.setProperty("URI", "file:///data/a.xlsx");
		connection.setProperty("BufferChanges", "false");
		RowParams properties = new RowParams();
		open.buildProperties(properties);
		assertEquals("/data/a.xlsx", properties.get("file"));
	}

	@Test
	void remoteWorkbookIsDownloadedOncePerConnection() throws Exception {
		book("remote.xlsx");
		// Port 0 lets the stub pick a free port, read back with getPort; the stub serves the temp
		// folder and expects user ann with password pw.
		FileHostStub host = new FileHostStub(0, dir.toFile(), "ann", "pw");
		try {
			ConnectionSettings connection = new ConnectionSettings();
			connection.applyConnectionString("URI=http://127.0.0.1:" + host.getPort() + "/remote.xlsx;User=ann;Password=pw;BufferChanges=false");
			ExcelOpenOperation open = new ExcelOpenOperation();
			open.context = request(connection, "UpdateRow", new SelectQuery(null));
			RowParams properties = new RowParams();
			// The first call downloads the workbook to a local .xlsx copy with the same bytes as
			// the served file.
			open.buildProperties(properties);
			String local = properties.get("file");
			assertTrue(local.endsWith(".xlsx"));
			assertArrayEquals(Files.readAllBytes(dir.resolve("remote.xlsx")), Files.readAllBytes(Path.of(local)));
			// The second call reuses that copy, so the host's served count stays at 1.
			open.buildProperties(properties);
			assertEquals(local, properties.get("file"));
			assertEquals(1, host.getServed());
			// The downloaded copy is removed by hand here.
			new File(local).delete();

			ConnectionSettings wrong = new ConnectionSettings();
			// A wrong password is expected to surface as a DataException whose message carries the
			// HTTP 401 status.
			wrong.applyConnectionString("URI=http://127.0.0.1:" + host.getPort() + "/remote.xlsx;User=ann;Password=no");
			open.context = request(wrong, "UpdateRow", new SelectQuery(null));
			DataException e = assertThrows(DataException.class, () -> open.buildProperties(new RowParams()));
			assertTrue(e.getMessage().startsWith("Downloading the excel file failed. Error: HTTP 401"), e.getMessage());
		} finally {
			// Stopping the stub in finally keeps the port from staying bound when an assertion
			// fails.
			host.stop();
		}
	}

	@Test
	void updateRow() throws Exception {
		Path file = book("u.xlsx");
		RequestContext request = request(connection(file, "BufferChanges=false"), "UpdateRow", new SelectQuery(null), "Name", "Bob");
		// RowId is the sheet row number, header included: row 3 holds Cid, which becomes Bob,
		// while the City cell (Oslo) is left as it was.
		request.setValue("RowId", "3");
		new ExcelRowOperation().execute(request);
		assertEquals(List.of("@affectedrows=1", "RowId=3"), results(request));
		assertEquals("[3, 2.0, Bob, Oslo]", rows(file).get(2));
	}

	@Test
	void bufferedChangesReachTheFileWhenTheHandleCloses() throws Exception {
		Path file = book("b.xlsx");
		ConnectionSettings connection = connection(file, "");
		RequestContext request = request(connection, "UpdateRow", new SelectQuery(null), "City", "Kiev");
		request.setValue("RowId", "2");
		new ExcelRowOperation().execute(request);
		request = request(connection, "UpdateRow", new SelectQuery(null), "City", "Graz");
		request.setValue("RowId", "4");
		new ExcelRowOperation().execute(request);
		// Both buffered updates are still off the file, so row 2 keeps Rome.
		assertEquals("[2, 1.0, Ann, Rome]", rows(file).get(1));
		RowParams close = new RowParams();
		// Closing the handle stored on the connection writes both pending changes at once.
		close.put("handle", connection.getProperty("_excelFileHandle"));
		request.run(new CloseFileOperation(), close, new EmptyResponse());
		assertEquals(List.of("[1, Id, Name, City]", "[2, 1.0, Ann, Kiev]", "[3, 2.0, Cid, Oslo]", "[4, 3.0, Dan, Graz]"), rows(file));
		// After the close, the next buffered change opens a new handle and reaches the file when that closes.
		request = request(connection, "UpdateRow", new SelectQuery(null), "City", "Pisa");
		request.setValue("RowId", "3");
		new ExcelRowOperation().execute(request);
		close.put("handle", connection.getProperty("_excelFileHandle"));
		request.run(new CloseFileOperation(), close, new EmptyResponse());
		assertEquals("[3, 2.0, Cid, Pisa]", rows(file).get(2));
	}

	@Test
	void updateRowOfADownloadedWorkbook() throws Exception {
		book("t2.xlsx");
		FileHostStub host = new FileHostStub(0, dir.toFile(), null, null);
		try {
			ConnectionSettings connection = new ConnectionSettings();
			connection.applyConnectionString("URI=http://127.0.0.1:" + host.getPort() + "/t2.xlsx;BufferChanges=false");
			RequestContext request = request(connection, "UpdateRow", new SelectQuery(null), "Name", "Bob");
			request.setValue("RowId", "3");
			new ExcelRowOperation().execute(request);
			// With a URI, the connection reports the local copy as its workbook path, and the
			// update lands in that copy.
			Path copy = Path.of(connection.getWorkbookPath());
			assertEquals("[3, 2.0, Bob, Oslo]", rows(copy).get(2));
			assertTrue(ExcelOpenOperation.tableExists(connection, "Orders"));
			Files.delete(copy);
		} finally {
			host.stop();
		}
	}

	@Test
	void updateRowThroughADefinedTableName() throws Exception {
		Path file = book("dt.xlsx");
		Query query = new SelectQuery(null);
		// DefineTables=Ord=Orders maps the name Ord onto the Orders sheet, so the Table value and
		// the query table both use Ord.
		RequestContext request = request(connection(file, "BufferChanges=false;DefineTables=Ord=Orders"), "UpdateRow", query, "Name", "Bob");
		request.setValue("Table", "Ord");
		query.setTable(new TableRef("Ord"));
		request.setValue("RowId", "3");
		new ExcelRowOperation().execute(request);
		assertEquals("[3, 2.0, Bob, Oslo]", rows(file).get(2));
	}

	@Test
	void appendRowToTheSheetWithoutAHeader() throws Exception {
		Path file = book("h.xlsx");
		Query query = new AscendingQuery(null);
		// Header=Plain=false,true makes Plain headerless, so its columns are named by letter, A
		// and B.
		RequestContext request = request(connection(file, "BufferChanges=false;Header=Plain=false,true"), "AppendRow", query, "A", "x4", "B", "y4");
		request.setValue("Table", "Plain");
		query.setTable(new TableRef("Plain"));
		new ExcelRowOperation().execute(request);
		// Plain has three rows, so the appended row becomes row 4.
		assertEquals(List.of("@affectedrows=1", "RowId=4"), results(request));
		assertEquals("[4, x4, y4]", rows(file, "Plain").get(3));
	}

	@Test
	void appendRow() throws Exception {
		Path file = book("a.xlsx");
		RequestContext request = request(connection(file, "BufferChanges=false"), "AppendRow", new AscendingQuery(null), "Id", "9", "Name", "Zed");
		new ExcelRowOperation().execute(request);
		// A header plus three data rows put the new row at 5. The value "9" reads back as 9.0, and
		// City, given no value, reads null.
		assertEquals(List.of("@affectedrows=1", "RowId=5"), results(request));
		assertEquals("[5, 9.0, Zed, null]", rows(file).get(4));

		// Without a header the columns are letters, and a value for any of them is written.
		request = request(connection(file, "BufferChanges=false;Header=false"), "AppendRow", new AscendingQuery(null), "A", "x", "B", "y");
		// This is the sixth row of the same file, with x and y in columns A and B.
		new ExcelRowOperation().execute(request);
		assertEquals("[6, x, y, null]", rows(file).get(5));
	}

	@Test
	void appendRowThroughFastInsert() throws Exception {
		Path file = book("f.xlsx");
		// Values land by header name whatever order the pairs come in: Name is given before Id,
		// yet Id still fills the first column.
		RequestContext request = request(connection(file, "BufferChanges=false;UseFastInsert=true"), "AppendRow", new AscendingQuery(null), "Name", "Eve", "Id", "8");
		new ExcelRowOperation().execute(request);
		assertEquals(List.of("@affectedrows=1", "RowId=5"), results(request));
		assertEquals("[5, 8.0, Eve, null]", rows(file).get(4));
	}

	@Test
	void deleteRow() throws Exception {
		Path file = book("d.xlsx");
		RequestContext request = request(connection(file, "BufferChanges=false"), "DeleteRow", new SimpleQuery(null));
		request.setValue("RowId", "2");
		new ExcelRowOperation().execute(request);
		assertEquals(List.of("@affectedrows=1", "RowId=2"), results(request));
		// Deleting row 2 shifts the rows below it up: Cid moves from row 3 to row 2, and the sheet
		// ends at row 3.
		assertEquals(List.of("[1, Id, Name, City]", "[2, 2.0, Cid, Oslo]", "[3, 3.0, Dan, Lima]"), rows(file));
	}

	/**
	 * Fills a RowParams from name/value pairs in the same way request does.
	 */
	static RowParams row(String... values) {
		RowParams row = new RowParams();
		for (int i = 0; i < values.length; i += 2) {
			row.put(values[i], values[i + 1]);
		}
		return row;
	}

	/**
	 * Turns each LastResultInfo entry into "Success RowId AffectedRows", e.g. "true 2 1".
	 */
	static List<String> lastResults(ConnectionSettings connection) {
		List<String> results = new ArrayList<>();
		for (Object result : connection.getTableAccessor().getProperty("LastResultInfo")) {
			RowParams row = (RowParams) result;
			results.add(row.get("Success") + " " + row.get("RowId") + " " + row.get("AffectedRows"));
		}
		return results;
	}

	@Test
	void batchRowsFromATempTable() throws Exception {
		Path file = book("batch.xlsx");
		ConnectionSettings connection = connection(file, "BufferChanges=false");
		TableAccessor temp = connection.getTableAccessor();
		// Rows added under "Orders#TEMP" become the source of the append, so the request's columns
		// carry only names with empty values.
		temp.addRow("Orders#TEMP", row("Name", "Fay", "City", "Bonn"));
		temp.addRow("Orders#TEMP", row("Name", "Gus", "City", "Riga"));
		Query append = new AscendingQuery(null);
		append.getQueryInfo().setSourceTable("Orders#TEMP");
		new ExcelRowOperation().execute(request(connection, "AppendRow", append, "Name", "", "City", ""));
		// Id is not in the temp rows, so it reads null for both appended rows.
		assertEquals(List.of("[5, null, Fay, Bonn]", "[6, null, Gus, Riga]"), rows(file).subList(4, 6));
		// Each append is reported with a null RowId and one affected row.
		assertEquals(List.of("true null 1", "true null 1"), lastResults(connection));
		assertEquals(List.of("Success", "ErrorStatusCode", "ErrorMessage", "ErrorDescription", "RowId", "AffectedRows"),
				Arrays.asList(((RowParams) connection.getTableAccessor().getProperty("LastResultInfo").get(0)).names()));

		// An update succeeds for the rows that are there; row 9 is not.
		temp.addRow("Orders#UPDATES#TEMP", row("RowId", "2", "City", "Pisa"));
		temp.addRow("Orders#UPDATES#TEMP", row("RowId", "9", "City", "Nice"));
		Query update = new SelectQuery(null);
		update.getQueryInfo().setSourceTable("Orders#UPDATES#TEMP");
		new ExcelRowOperation().execute(request(connection, "UpdateRow", update, "City", ""));
		assertEquals("[2, 1.0, Ann, Pisa]", rows(file).get(1));
		// LastResultInfo keeps adding to the results of earlier batches on the same connection, so
		// the two update results sit at positions 2 and 3 after the two appends.
		assertEquals(List.of("true 2 1", "false 9 1"), lastResults(connection).subList(2, 4));

		temp.addRow("Orders#DELETES#TEMP", row("RowId", "3"));
		temp.addRow("Orders#DELETES#TEMP", row("RowId", "5"));
		Query delete = new SimpleQuery(null);
		delete.getQueryInfo().setSourceTable("Orders#DELETES#TEMP");
		new ExcelRowOperation().execute(request(connection, "DeleteRow", delete));
		// Both RowIds refer to the sheet as it stood before the batch: Cid (row 3) and Fay (row 5)
		// are removed, while Gus survives and moves up to row 4.
		assertEquals(List.of("[1, Id, Name, City]", "[2, 1.0, Ann, Pisa]", "[3, 3.0, Dan, Lima]", "[4, null, Gus, Riga]"), rows(file));
		assertEquals(List.of("true 3 1", "true 5 1"), lastResults(connection).subList(4, 6));
	}

	@Test
	void operationErrors() throws Exception {
		Path file = book("e.xlsx");
		RequestContext request = request(connection(file, "BufferChanges=false"), "Foo", new SelectQuery(null));
		DataException e = assertThrows(DataException.class, () -> new ExcelRowOperation().execute(request));
		// An unknown operation and an empty one fail with different messages.
		assertEquals("The operation [Foo] is not supported.", e.getMessage());
		request.setValue("operation", "");
		e = assertThrows(DataException.class, () -> new ExcelRowOperation().execute(request));
		assertEquals("The operation to execute was not specified.", e.getMessage());
	}
}
