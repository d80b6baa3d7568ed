package ZendeLia;

/**
 * A receiver of XML text in chunks and of the elements, attribute names and text found in it.
 */
public interface ContentHandler
{
    void appendText(String data);

    void characters(char[] data, int start, int count);

    void appendValue(String data);

    void startElement(String namespace, String name, String qName, boolean isEmpty);

    void endElement(String namespace, String name, String qName, boolean isEmpty);

    void setAttributeValue(String name);

    void reset();
}
