package ZendeLia;

/**
 * An element or attribute name split into prefix and local name, with its namespace URI.
 */
public class ElementName {
	public final String prefix;
	public final String localName;
	public final String namespaceUri;
	public final String qualifiedName;

	public ElementName(String prefix, String localName, String namespaceUri, String qualifiedName) {
		this.prefix = prefix;
		this.localName = localName;
		this.namespaceUri = namespaceUri;
		this.qualifiedName = qualifiedName;
	}
}
