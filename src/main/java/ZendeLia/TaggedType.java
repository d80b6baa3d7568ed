package ZendeLia;

/**
 * An ASN.1 context-specific, constructed [0] element (tag 0xA0), kept as its raw content.
 */
class TaggedType extends SequenceType {
	public TaggedType() {
		tag = 0xa0;
	}
}
