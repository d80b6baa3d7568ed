package ZendeLia;

/**
 * An ASN.1 SEQUENCE (tag 0x30) kept as its raw content. decode reads one DER element, across as
 * many calls as the bytes take; encode writes it back.
 */
class SequenceType extends ChoiceBase {
	protected int tag = 0x30;
	private ByteArrayBuilder header = new ByteArrayBuilder();
	private ByteArrayBuilder content = new ByteArrayBuilder();

	public SequenceType() {
		super();
	}

	@Override
	public void encode(AsnOutput output) throws CoderException {
		ByteArrayBuilder element = new ByteArrayBuilder();
		element.write(content.toByteArray());
		element.writeHeader(tag);
		output.write(element.toByteArray());
	}

	@Override
	public int decode(byte[] input, int offset) {
		while (!complete && offset < input.length) {
			if (tagLength == 0) {
				header.write(input[offset++]);
				int length = ByteArrayBuilder.headerLength(header.toByteArray());
				if (length < 0)
					continue;
				contentLength = length;
				tagLength = header.size();
			}
			else {
				int n = Math.min(contentLength - content.size(), input.length - offset);
				content.addRange(input, offset, offset + n);
				offset += n;
			}
			complete = tagLength > 0 && content.size() == contentLength;
		}
		return offset;
	}
}
