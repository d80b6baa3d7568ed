package ZendeLia;

import java.util.Hashtable;

/**
 * XmlParser's namespaces by prefix.
 */
public class NamespaceTable extends Hashtable<String, Namespace> {

	/**
	 * null when the prefix is not bound.
	 */
	public Namespace lookup(String prefix) {
		return get(prefix);
	}
}
