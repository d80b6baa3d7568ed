package ZendeLia;

/**
 * One namespace binding known to XmlParser.
 */
public class Namespace {
	private String uri;

	public String getUri() {
		return uri;
	}
}
