/*
 * Unit tests for small query-building and metadata pieces. FilterQuery turns before and after key
 * lists into DELETE, INSERT or UPDATE text with numbered parameters. Other tests cover an
 * information-schema visitor, a STR_TO_DATE rewriter, foreign-key lookup, object-type parsing, a
 * wildcard spec, a schema-driven row cursor and the procedure-column row mapping. Each test builds
 * its own inputs, so no state is shared between tests.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class SqlMetadataTest {

	/**
	 * Reads each array as column, value pairs, so it must have an even length or before[i + 1]
	 * throws. A null array leaves that key list empty.
	 */
	private static FilterQuery filter(String[] before, String[] after) {
		FilterQuery f = new FilterQuery();
		f.table = "Sheet1";
		for (int i = 0; before != null && i < before.length; i += 2) {
			f.beforeKeys.add(new FilterKey(before[i], before[i + 1], null));
		}
		for (int i = 0; after != null && i < after.length; i += 2) {
			f.afterKeys.add(new FilterKey(after[i], after[i + 1], null));
		}
		return f;
	}

	/**
	 * Lists the generated parameters as name=value, space separated. trim drops the trailing
	 * space, and no parameters give an empty string.
	 */
	private static String keys(FilterQuery f) {
		StringBuilder s = new StringBuilder();
		for (FilterKey k : f.newKeys) {
			s.append(k.column).append('=').append(k.value).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	void filterStatementTakesItsShapeFromTheKeyLists() throws Exception {
		// Only before keys give a DELETE. Column names are bracketed, and the quotes around "5"
		// are stripped from the parameter value.
		FilterQuery delete = filter(new String[] { "Id", "\"5\"" }, null);
		assertEquals("DELETE FROM [Sheet1] WHERE [Id] = @_0", delete.buildCommand());
		assertEquals("_0=5", keys(delete));

		// Only after keys give an INSERT. The quoted column "Name" comes out as [Name], so column
		// names lose their quotes too.
		FilterQuery insert = filter(null, new String[] { "Id", "7", "\"Name\"", "Bob" });
		assertEquals("INSERT INTO [Sheet1] ([Id], [Name]) VALUES (@_0, @_1)", insert.buildCommand());
		assertEquals("_0=7 _1=Bob", keys(insert));

		// Both lists give an UPDATE. Here SET names only [Name] (Id is 5 in both lists), and WHERE
		// lists every before key.
		FilterQuery update = filter(new String[] { "Id", "5", "Name", "Al" }, new String[] { "Name", "Bob", "Id", "5" });
		assertEquals("UPDATE [Sheet1] SET [Name] = @_0 WHERE [Id] = @_1 AND [Name] = @_2", update.buildCommand());
		// A second render keeps counting from _3, and newKeys keeps the first three parameters, so
		// six appear below.
		assertEquals("UPDATE [Sheet1] SET [Name] = @_3 WHERE [Id] = @_4 AND [Name] = @_5", update.render(null));
		assertEquals("_0=Bob _1=5 _2=Al _3=Bob _4=5 _5=Al", keys(update));
	}

	@Test
	void filterStatementEdgeCases() throws Exception {
		// With descending set, a before/after pair yields an INSERT from the after keys instead of
		// an UPDATE.
		FilterQuery descending = filter(new String[] { "Id", "5" }, new String[] { "Id", "6" });
		descending.descending = true;
		assertEquals("INSERT INTO [Sheet1] ([Id]) VALUES (@_0)", descending.buildCommand());

		// With hasHeader true and a catalog set, the table is qualified as [Book].[Sheet1].
		FilterQuery header = filter(new String[] { "Id", "5" }, null);
		header.hasHeader = true;
		header.catalog = "Book";
		assertEquals("DELETE FROM [Book].[Sheet1] WHERE [Id] = @_0", header.buildCommand());

		// An empty before list and an empty after list fail with this exact message.
		Exception e = assertThrows(Exception.class, () -> filter(null, null).buildCommand());
		assertEquals("Unable to execute command: either 'after' or 'before' must be present.", e.getMessage());

		// One surrounding pair of quotes is removed. A bare pair of quotes, with nothing inside,
		// is returned unchanged.
		assertEquals("ab", FilterQuery.stripQuotes("\"ab\""));
		assertEquals("\"\"", FilterQuery.stripQuotes("\"\""));
	}

	private static SqlTable informationSchemaTable() {
		return new SqlTable("information_schema", "TABLES");
	}

	/**
	 * A match needs a subquery over information_schema.TABLES plus constant comparisons on
	 * TABLE_NAME and TABLE_SCHEMA. The column names are matched ignoring case, and the unrelated
	 * UPPER call is passed over. The getters hand back the very node instances.
	 */
	@Test
	void schemaFilterFindsTheDerivedInformationSchemaQuery() throws DataException {
		SqlTable tables = informationSchemaTable();
		SqlValue orders = new SqlValue("Orders");
		SqlValue dbo = new SqlValue("dbo");
		SqlDataset query = new SqlDataset(new SqlTable(new SqlSubquery(tables)),
				new ColumnReference("TABLE_NAME", orders), new SqlCall("UPPER", new SqlValue("x")),
				new ColumnReference("table_schema", dbo));
		InformationSchemaFilter f = new InformationSchemaFilter();
		query.accept(f);
		assertTrue(f.isMatch());
		assertSame(orders, f.getTableValue());
		assertSame(dbo, f.getSchemaValue());
		assertSame(tables, f.getSchemaNode());
	}

	@Test
	void schemaFilterNeedsBothConstants() throws DataException {
		// TABLE_SCHEMA is compared with another column rather than a constant, so the query is not
		// recognised and no schema value is kept.
		SqlDataset query = new SqlDataset(new SqlTable(new SqlSubquery(informationSchemaTable())),
				new ColumnReference("TABLE_NAME", new SqlValue("Orders")),
				new ColumnReference("TABLE_SCHEMA", new ColumnReference("other", null)));
		InformationSchemaFilter f = new InformationSchemaFilter();
		query.accept(f);
		assertFalse(f.isMatch());
		assertNull(f.getSchemaValue());
	}

	@Test
	void strToDateBecomesDateFormat() throws Exception {
		// Only a call named STR_TO_DATE, in any case, with exactly two arguments matches. The
		// rewrite renames it to DATE_FORMAT, reusing the same argument list and date node.
		StrToDateRewriter r = new StrToDateRewriter();
		List<QueryExpression> args = new ArrayList<QueryExpression>(Arrays.asList(new QueryContext(), new QueryContext()));
		QueryContext call = new QueryContext("str_to_date", args);
		assertTrue(r.matches(call));
		assertFalse(r.matches(new QueryContext("STR_TO_DATE", args.subList(0, 1))));
		assertFalse(r.matches(new QueryContext("DATE_FORMAT", args)));
		assertFalse(r.matches(new ColumnRef("STR_TO_DATE")));

		QueryContext rewritten = (QueryContext) r.rewrite(call);
		assertEquals("DATE_FORMAT", rewritten.getName());
		assertSame(args, rewritten.getArguments());
		QueryContext date = new QueryContext();
		assertSame(date, ((QueryContext) r.rewrite(new QueryContext("STR_TO_DATE", date, args))).getDate());
	}

	@Test
	void foreignKeysKeepTheirPartsAndAreFoundIgnoringCase() {
		SqlList<ColumnName> locals = new SqlList<ColumnName>();
		locals.add(new ColumnName("txsName"));
		SqlList<ColumnName> foreigns = new SqlList<ColumnName>();
		TableName accounts = new TableName("accounts");
		// The command keeps the exact list and table objects it was given.
		AddForeignKeyCommand c = new AddForeignKeyCommand(locals, accounts, foreigns);
		assertSame(locals, c.getLocalColumns());
		assertSame(accounts, c.getReferencedTable());
		assertSame(foreigns, c.getForeignColumns());

		// store ignores null. The key is the lower-cased "from->to" pair, so lookup ignores case
		// but not direction, and a null lookup gives null.
		ForeignKeyMap m = new ForeignKeyMap();
		ForeignKey fk = new ForeignKey("Orders", "Customers");
		m.store(fk);
		m.store(null);
		assertEquals(1, m.size());
		assertSame(fk, m.get("orders->customers"));
		assertSame(fk, m.lookup(new ForeignKey("ORDERS", "customers")));
		assertNull(m.lookup(new ForeignKey("customers", "orders")));
		assertNull(m.lookup(null));
	}

	@Test
	void objectTypeKeywordIsOptional() throws Exception {
		// A leading PROCEDURE keyword is consumed, leaving dbo as the next token.
		TokenReader tokens = new TokenReader("PROCEDURE dbo.x");
		ObjectTypeResolver r = new ObjectTypeResolver(tokens);
		r.parse();
		assertEquals(ObjectType.PROCEDURE, r.getType());
		assertTrue(tokens.peek().isKeyword("dbo"));

		// A bracketed [Function] is not taken as a type keyword. The type falls back to TABLE and
		// the token stays in place, so one advance reaches x.
		tokens = new TokenReader("  [Function] x");
		r = new ObjectTypeResolver(tokens);
		r.parse();
		assertEquals(ObjectType.TABLE, r.getType());
		tokens.advance();
		assertTrue(tokens.peek().isKeyword("x"));
		tokens.advance();
		// Past x the stream no longer answers to any keyword, not even an empty one.
		assertFalse(tokens.peek().isKeyword(""));
	}

	@Test
	void wildcardMatchesOnlyAStar() {
		// SpecParent has nothing to implement, so an empty anonymous subclass is enough.
		SpecParent parent = new SpecParent() {
		};
		// Only the exact text "*" matches. clone makes a new object sharing the parent and the
		// pattern.
		WildcardSpec spec = new WildcardSpec(parent);
		assertTrue(spec.matches("*"));
		assertFalse(spec.matches("a*"));
		assertFalse(spec.matches("  "));
		WildcardSpec copy = (WildcardSpec) spec.clone();
		assertNotSame(spec, copy);
		assertSame(parent, copy.parent);
		assertEquals("*", copy.pattern);
	}

	private static DataItem item(String... attributes) {
		DataItem item = new DataItem();
		for (int i = 0; i < attributes.length; i += 2) {
			item.setAttribute(attributes[i], attributes[i + 1]);
		}
		return item;
	}

	@Test
	void schemaCursorOpensOneResultPerSchema() throws Exception {
		List<List<DataItem>> batches = new ArrayList<List<DataItem>>();
		// Items flagged @isschema define columns, and @start begins a new schema. Type 4 is
		// java.sql.Types.INTEGER. The other items are data rows for the current schema.
		batches.add(Arrays.asList(item("@isschema", "1", "@start", "1", "name", "Id", "type", "4"), item("@isschema", "1", "name", "Name"),
				item("Id", "1", "Name", "D1"), item("Id", "2", "Name", "D2")));
		// An empty batch is passed over, and the next batch's rows continue the same result,
		// giving D1, D2 and D3 together.
		batches.add(new ArrayList<DataItem>());
		batches.add(Arrays.asList(item("Id", "3", "Name", "D3")));
		batches.add(Arrays.asList(item("@isschema", "1", "@start", "1", "name", "X"), item("X", "D4")));
		DataRequest request = new DataRequest("bad url", null, null, null);
		SchemaRowCursor c = new SchemaRowCursor(new ConnectionInfo(), new BatchReader(new TableSchema(null), batches), request);
		c.open();
		assertTrue(c.isSchemaOpen());
		assertEquals(2, c.currentColumns.length);
		assertEquals(Types.INTEGER, c.currentColumns[0].getType());
		StringBuilder rows = new StringBuilder();
		while (c.hasNext()) {
			rows.append(Arrays.toString(c.currentReader.nextRow()));
		}
		assertEquals("[1, D1][2, D2][3, D3]", rows.toString());

		// The fourth batch starts a second schema, reached only through advance. skipRows(1)
		// consumes D4, after which the cursor is done and advance returns false.
		assertTrue(c.advance());
		assertEquals("X", c.currentColumns[0].getName());
		assertTrue(c.skipRows(1));
		assertFalse(c.hasNext());
		assertTrue(c.isDone());
		assertFalse(c.advance());
	}

	@Test
	void schemaCursorWithoutSchemaGivesNoResultSet() throws Exception {
		List<List<DataItem>> batches = new ArrayList<List<DataItem>>();
		batches.add(Arrays.asList(item("Id", "1")));
		SchemaRowCursor c = new SchemaRowCursor(new ConnectionInfo(), new BatchReader(new TableSchema(null), batches),
				new DataRequest("jdbc:excel:URI=a.xlsx", null, null, null));
		c.open();
		assertFalse(c.isSchemaOpen());
		assertFalse(c.hasNext());
		assertFalse(c.skipRows(1));
	}

	@Test
	void procedureColumnsRoundTrip() throws Exception {
		ProcedureColumnsMetadata m = new ProcedureColumnsMetadata();
		// Fifteen columns are defined, indexed from zero, so the last has index 14.
		assertEquals(15, m.getColumns().length);
		assertEquals(14, m.getColumns()[14].index);

		// toRow puts the ordinal first and the false nullable flag at index 11. The true required
		// flag becomes an IsRequired AdvancedInfo element at index 14.
		Vector row = m.toRow(new ProcedureColumnInfo(2, "p1", "cat", "dbo", "proc", "@id", 1, 4, 10, 10, 0, false, true, "INT", "key", null));
		assertEquals(15, row.size());
		assertEquals(Integer.valueOf(2), row.get(0));
		assertEquals(Boolean.FALSE, row.get(11));
		assertEquals("<AdvancedInfo name=\"IsRequired\">True</AdvancedInfo>", row.get(14));

		List<Object[]> rows = new ArrayList<Object[]>();
		rows.add(row.toArray());
		// Nulls and an empty nullable field test the defaults readRow applies. Only the
		// advanced-info column is filled.
		rows.add(new Object[] { null, null, null, null, null, null, null, null, null, null, "", null, null, null, row.get(14) });
		rows.add(new Object[15]);
		ResultSetReader reader = new ListResultReader(new ConnectionInfo(), null, rows);
		reader.nextRow();
		ProcedureColumnInfo back = m.readRow(reader);
		assertEquals("@id", back.getParameterName());
		assertEquals(4, back.getDataType());
		assertFalse(back.isNullable());

		reader.nextRow();
		ProcedureColumnInfo info = m.readRow(reader);
		// Missing values fall back to ordinal 0, data type 12 with size and precision 255, and
		// nullable true. IsRequired is still read from the XML.
		assertEquals(0, info.getOrdinal());
		assertNull(info.getId());
		assertEquals(12, info.getDataType());
		assertEquals(255, info.getColumnSize());
		assertEquals(255, info.getPrecision());
		assertTrue(info.isNullable());
		assertTrue(info.isRequired());
		assertEquals("IsRequired", ((NamedOption) info.getAdvancedInfo().get(0)).getName());
		reader.nextRow();
		// An all-null row has no advanced info, so isRequired is false.
		assertFalse(m.readRow(reader).isRequired());
	}
}
