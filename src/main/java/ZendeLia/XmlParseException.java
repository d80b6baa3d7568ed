package ZendeLia;

/**
 * The unchecked error of XmlParser: a number code (201 to 210) and a message.
 */
public class XmlParseException extends CoderException {

	public XmlParseException(int code, String message) {
		super(code, message);
	}
}
