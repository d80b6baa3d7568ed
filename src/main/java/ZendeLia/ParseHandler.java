package ZendeLia;

/**
 * Receives XmlParser's events. The names follow XmlParser's fire methods, not always the event:
 * onEndDocument carries a comment, onNamespace a CDATA section ("CDATA", body), onWarning a
 * DOCTYPE and onCData whitespace-only text. Every method does nothing unless overridden.
 */
public interface ParseHandler
{
    default void onText(String text) {}

    default void onCData(String text) {}

    /**
     * Fired before the element's attributes; a self-closing element is followed at once by
     * onEndElement.
     */
    default void onStartElement(String namespace, String localName, String qName, boolean isEmpty) {}

    default void onEndElement(String namespace, String localName, String qName, boolean isEmpty) {}

    /**
     * One call per attribute, after its value is read; the value is the parser's current text.
     */
    default void onDeclaration(String attributeName) {}

    default void onStartDocument(String declaration) {}

    default void onEndDocument(String comment) {}

    default void onNamespace(String keyword, String body) {}

    default void onWarning(String text) {}

    /**
     * value[0] holds the decoded value; the handler may replace it.
     */
    default void onEntity(String name, String[] value) {}

    default void onError(int code, String message) {}

    default void onProcessingInstruction(String target, String text) {}

    default void onComment(String text) {}
}
