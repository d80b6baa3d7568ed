/*
 * Parses small comments parts made by parse, which puts a commentList between a fixed list of two
 * authors and an extLst. It then checks lookup by cell key, the XML and VML written back, a change
 * of author, removal, and how comments shift when rows and columns are inserted or deleted.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class XlsxCommentsTest {

	static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";

	static CommentsPart parse(String commentList) throws Exception {
		String xml = "<comments xmlns=\"" + MAIN + "\"><authors><author>Ann &amp; Bo</author><author>Cy</author></authors>"
				+ "<commentList>" + commentList + "</commentList><extLst><ext uri=\"u\"><x>1</x></ext></extLst></comments>";
		CommentsPart part = new CommentsPart(new Worksheet());
		part.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		return part;
	}

	/**
	 * The bold first run holds the author prefix. getCommentText is expected to leave it out and
	 * give only the second run, Check this.
	 */
	static final String B2 = "<comment ref=\"B2\" authorId=\"0\" shapeId=\"0\"><text><r><rPr><b/></rPr><t>Ann &amp; Bo:</t></r>"
			+ "<r><t>Check this</t></r></text></comment>";

	@Test
	void parsesQueriesAndWritesBack() throws Exception {
		CommentsPart part = parse(B2);
		long b2 = SheetUtil.cellKey(1, 1);
		assertEquals(1, part.getCount());
		assertTrue(part.hasComment(b2));
		assertEquals("Check this", part.getCommentText(b2));
		assertEquals("", part.getCommentText(SheetUtil.cellKey(0, 0)));
		// The authors and extLst come back as read. The empty b is written as an open and a close
		// tag, and each t gains xml:space="preserve".
		assertEquals("<comments xmlns=\"" + MAIN + "\"><authors><author>Ann &amp; Bo</author><author>Cy</author></authors>"
				+ "<commentList><comment ref=\"B2\" authorId=\"0\" shapeId=\"0\"><text>"
				+ "<r><rPr><b></b></rPr><t xml:space=\"preserve\">Ann &amp; Bo:</t></r>"
				+ "<r><t xml:space=\"preserve\">Check this</t></r></text></comment></commentList>"
				+ "<extLst><ext uri=\"u\"><x>1</x></ext></extLst></comments>", part.toXml());
		assertTrue(part.toVml().contains("<x:Row>1</x:Row><x:Column>1</x:Column>"));

		CommentModel.Author cy = new CommentModel.Author();
		cy.id = 1;
		cy.name = "Cy";
		// Switching to author 1 is expected to rewrite both authorId and the bold prefix run,
		// which becomes Cy:.
		part.setCommentAuthor(b2, cy);
		assertTrue(part.toXml().contains("authorId=\"1\" shapeId=\"0\"><text><r><rPr><b></b></rPr><t xml:space=\"preserve\">Cy:</t>"));
		part.removeComment(b2);
		assertEquals("", part.toXml());
		assertEquals("", part.toVml());

		// Text written straight under the comment's text, without runs, is kept.
		CommentsPart plain = parse("<comment ref=\"A1\" authorId=\"1\"><text><t>Plain</t></text></comment>");
		assertEquals("Plain", plain.getCommentText(SheetUtil.cellKey(0, 0)));
		assertTrue(plain.toXml().contains(">Plain</t>"));
	}

	@Test
	void shiftsOnInsertAndDelete() throws Exception {
		CommentsPart part = parse(B2 + "<comment ref=\"C4\" authorId=\"1\"><text><r><t>Two</t></r></text></comment>");
		// Inserting two rows at index 0 moves B2 to B4 (row index 3) and C4 to C6. Deleting row
		// index 3 then drops B4 and moves C6 up to C5, that is column 2, row 4.
		part.insertRows(0, 2);
		assertEquals("Check this", part.getCommentText(SheetUtil.cellKey(1, 3)));
		assertTrue(part.toXml().contains("<comment ref=\"B4\""));
		part.deleteRows(3, 1);
		assertEquals(1, part.getCount());
		assertEquals("Two", part.getCommentText(SheetUtil.cellKey(2, 4)));
		// A count of 0 changes nothing. Three columns at index 1 move C5 to F5 (column 5).
		// Deleting columns 0 and 1 brings it to D5, and deleting column index 3 removes it.
		part.insertColumns(1, 0);
		part.insertColumns(1, 3);
		assertEquals("Two", part.getCommentText(SheetUtil.cellKey(5, 4)));
		part.deleteColumns(0, 2);
		assertTrue(part.toXml().contains("<comment ref=\"D5\""));
		part.deleteColumns(3, 1);
		assertEquals(0, part.getCount());
	}
}
