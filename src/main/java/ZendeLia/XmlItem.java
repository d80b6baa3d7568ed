package ZendeLia;

/**
 * Base of the items that stand as XML or script attributes.
 */
class XmlItem implements Cloneable {
	XmlItem() {
	}
}
