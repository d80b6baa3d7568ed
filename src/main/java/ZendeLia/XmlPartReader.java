package ZendeLia;

import java.io.InputStream;
import java.util.Stack;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the readers of one XML part of a package. parse() hands each element to startElement
 * and endElement by its local name. Inside them the element's attributes and text can be read,
 * and any element can be captured as raw XML, its own tags included, to be written back later.
 */
public abstract class XmlPartReader {

    private Attributes attributes;
    private final StringBuilder text = new StringBuilder();
    private final Stack<StringBuilder> captures = new Stack<StringBuilder>();

    protected abstract void startElement(String uri, String localName, String qName, boolean piiProtect);

    protected abstract void endElement(String uri, String localName, String qName, boolean piiProtect);

    public void parse(InputStream in) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.newSAXParser().parse(in, new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                attributes = atts;
                text.setLength(0);
                XmlPartReader.this.startElement(uri, localName, qName, false);
                for (StringBuilder capture : captures) {
                    capture.append('<').append(qName);
                    for (int i = 0; i < atts.getLength(); i++) {
                        capture.append(' ').append(atts.getQName(i)).append("=\"")
                                .append(OsUtil.escapeXml(atts.getValue(i))).append('"');
                    }
                    capture.append('>');
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
                for (StringBuilder capture : captures) {
                    capture.append(OsUtil.escapeXml(new String(ch, start, length)));
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                for (StringBuilder capture : captures) {
                    capture.append("</").append(qName).append('>');
                }
                XmlPartReader.this.endElement(uri, localName, qName, false);
            }
        });
    }

    /**
     * An attribute of the element being started, by local name; null when it is absent.
     */
    protected String getAttribute(String localName) {
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getLocalName(i).equals(localName)) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    protected Attributes getAttributes() {
        return attributes;
    }

    /**
     * The text of the element being ended, entities decoded.
     */
    protected String getText() {
        return text.toString();
    }

    /**
     * Called in startElement: from this element on, the XML is captured.
     */
    protected void beginCapture() {
        captures.push(new StringBuilder());
    }

    /**
     * Called in endElement of the element that began the capture: the captured XML.
     */
    protected String endCapture() {
        return captures.pop().toString();
    }
}
