/*
 * Feeds one XML text to XmlParser in pieces of every length from one to eleven characters. It
 * checks that each run records the same events as feeding the text whole. Further tests cover
 * reset, the three entity modes, input that ends inside markup, and the static character table.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class XlsxParserTest {

	/** Writes down each event, attributes with their value. */
	static class Events implements ParseHandler {
		final List<String> events = new ArrayList<>();
		XmlParser parser;

		@Override
		public void onText(String text) {
			events.add("text " + text);
		}

		@Override
		public void onStartElement(String namespace, String localName, String qName, boolean isEmpty) {
			events.add("start " + qName + (isEmpty ? "/" : ""));
		}

		@Override
		public void onEndElement(String namespace, String localName, String qName, boolean isEmpty) {
			events.add("end " + qName);
		}

		@Override
		public void onDeclaration(String attributeName) {
			// The attribute value is read from the parser while the event fires, which is why each
			// test sets handler.parser right after building the parser.
			events.add("attr " + attributeName + "=" + parser.getCurrentText());
		}

		@Override
		public void onNamespace(String keyword, String body) {
			events.add(keyword + " " + body);
		}

		@Override
		public void onEntity(String name, String[] value) {
			events.add("entity " + name + " " + value[0]);
		}
	}

	static List<String> parse(int mode, String xml, int piece) {
		Events handler = new Events();
		XmlParser parser = new XmlParser(handler, null);
		handler.parser = parser;
		parser.setEntityMode(mode);
		for (int i = 0; i < xml.length(); i += piece) {
			parser.appendText(xml.substring(i, Math.min(xml.length(), i + piece)));
		}
		parser.endDocument();
		return handler.events;
	}

	static final String XML = "<?xml version=\"1.0\"?><a x=\"1&amp;2\" y='q'>hi &lt;b&gt; <![CDATA[raw]]><b/>"
			+ "t_x0041_&#65;</a>";

	@Test
	void piecesGiveTheEventsOfTheWhole() {
		// In mode 1 each entity gives an entity event followed by a text event for its
		// replacement. For the _x0041_ escape the replacement is the escape itself, while &#65;
		// becomes A.
		List<String> whole = parse(1, XML, XML.length());
		assertEquals(List.of("start a", "entity amp &", "attr x=1&2", "attr y=q", "text hi ", "entity lt <", "text <",
				"text b", "entity gt >", "text >", "CDATA raw", "start b/", "end b", "text t", "entity x0041 _x0041_",
				"text _x0041_", "entity #65 A",
				"text A", "end a"), whole);
		for (int piece = 1; piece < 12; piece++) {
			assertEquals(whole, parse(1, XML, piece), "pieces of " + piece);
		}
	}

	@Test
	void aResetParserTakesNewInput() {
		Events handler = new Events();
		XmlParser parser = new XmlParser(handler, null);
		handler.parser = parser;
		parser.appendText("<a>x");
		// reset discards the unfinished <a>x, so neither its text nor an end of a ever appears.
		parser.reset();
		parser.appendText("<b/>");
		parser.endDocument();
		assertEquals(List.of("start a", "start b/", "end b"), handler.events);
	}

	@Test
	void entityModes() {
		String xml = "<a>&lt;_x0041_</a>";
		// Mode 0 leaves both forms as written. Mode 2 decodes only the _x0041_ escape, leaving
		// &lt; in place.
		assertTrue(parse(0, xml, 100).containsAll(List.of("text &lt;", "text _x0041_")));
		assertTrue(parse(2, xml, 100).containsAll(List.of("text &lt;", "text A")));
	}

	@Test
	void inputEndingInMarkupFails() {
		XmlParseException e = assertThrows(XmlParseException.class, () -> parse(1, "<a><b x=\"1", 100));
		assertEquals(XmlParser.ERROR_END_STATE, e.getCode());
	}

	@Test
	void standaloneKeepsTheSharedTable() {
		new XmlParser(null, null).setStandalone(false);
		// setStandalone(false) on one parser must leave the bit with value 2 of the static table
		// entry for '1' clear.
		assertEquals(0, XmlParser.charTable['1'] & 2);
	}
}
