/*
 * Encodes and decodes an ASN.1 value that is either a SEQUENCE, tag byte 0x30, or a
 * context-specific constructed [0] value, tag byte 0xa0, delegating to a SequenceType or a
 * TaggedType. decode may be called again with more input: choiceSelected keeps the chosen branch
 * and the branch keeps its partial state. Meanwhile buffer collects every byte consumed, so
 * getEncoded can return the exact received bytes once decoding is complete.
 */
package ZendeLia;

class ExtendedCertificateChoice extends ChoiceBase {
	SequenceType sequenceChoice = null;
	TaggedType taggedChoice = null;
	ByteArrayBuilder buffer = new ByteArrayBuilder(0);
	private boolean choiceSelected = false;
	
	public ExtendedCertificateChoice() {
		super();
	}
	
	@Override
	public void encode(AsnOutput output) throws CoderException {
		// When both choices are set, the sequence is the one encoded.
		if ((sequenceChoice == null) && (taggedChoice == null))
			throw new CoderException(226,
		"None of the choices were specified in ExtendedCertificateOrCertificate.");
	
		if (sequenceChoice != null)
			sequenceChoice.encode(output);
		else if (taggedChoice != null)
			taggedChoice.encode(output);
		return; 
	}
	
	@Override
	public int decode(byte[] input, int offset) {
		if (complete)
			return offset;
		
		int position = offset;
		
		// Clean up old values if the decoder is re-used.
		if ((sequenceChoice != null) && (sequenceChoice.complete))
			sequenceChoice = null;
		if ((taggedChoice != null) && (taggedChoice.complete))
			taggedChoice = null;
		
		if (!choiceSelected) {
			if (offset >= input.length) {
				buffer.addRange(input, position, offset);
				return offset;
			}
			if (readTag(input, offset) == 0xa0) // Tagged type.
			{
				taggedChoice = new TaggedType();
				choiceSelected = true;
			}
			else if (readTag(input, offset) == 0x30) { 
				sequenceChoice = new SequenceType();
				choiceSelected = true;
			}
			else {
				throw new CoderException(222,
											"Unrecognized ASN type found in ExtendedCertificateOrCertificate.");
			}
		}

		// Lengths and completion are copied from the branch after each call, so this object
		// reports done only when the branch is done.
		if (taggedChoice != null) {
			offset = taggedChoice.decode(input, offset);
			tagLength = taggedChoice.tagLength;
			contentLength = taggedChoice.contentLength;
			complete = taggedChoice.complete;
		}
		else if (sequenceChoice != null) {
			offset = sequenceChoice.decode(input, offset);
			tagLength = sequenceChoice.tagLength;
			contentLength = sequenceChoice.contentLength;
			complete = sequenceChoice.complete;
		}
		
		buffer.addRange(input, position, offset);
		return offset;
	}
	
	@Override
	public byte[] getEncoded() {
		if (complete && buffer.size() > 0) {
			return buffer.toByteArray();
		}
		return super.getEncoded();
	}
}
