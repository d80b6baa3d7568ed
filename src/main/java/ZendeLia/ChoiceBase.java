package ZendeLia;

/**
 * Base of the ASN.1 types that decode incrementally: decode takes what bytes it can and returns
 * the offset reached; complete is set once the whole element is in.
 */
abstract class ChoiceBase {
	public boolean complete = false;
	/** The bytes of the tag and the length octets. */
	public int tagLength = 0;
	public int contentLength = 0;

	public ChoiceBase() {
	}

	public abstract void encode(AsnOutput output) throws CoderException;

	public abstract int decode(byte[] input, int offset);

	public byte[] getEncoded() {
		AsnOutput output = new AsnOutput();
		encode(output);
		return output.toByteArray();
	}

	protected int readTag(byte[] input, int offset) {
		return input[offset] & 0xff;
	}
}
