package ZendeLia;

/**
 * Base of the records: a type byte and a DER length, then the body. read takes what bytes it can
 * and returns the offset reached; a later call with more bytes goes on, and complete is set once
 * the whole record is in.
 */
abstract class BiffRecord {
  protected int recordType;
  public boolean complete = false;

  /** The body bytes that readRemainder took, or that write writes. */
  public ByteArrayBuilder body = new ByteArrayBuilder();

  private ByteArrayBuilder header = new ByteArrayBuilder();
  private int bodyLength = -1;
  private int bodyRead = 0;
  private int callStart;

  public void write(ByteArrayBuilder out) throws CoderException {
    ByteArrayBuilder record = new ByteArrayBuilder();
    record.write(body.toByteArray());
    record.writeHeader(recordType);
    out.write(record.toByteArray());
  }

  public int read(byte[] in, int offset) {
    if (complete) return offset;
    while (bodyLength < 0 && offset < in.length) {
      header.write(in[offset++]);
      bodyLength = ByteArrayBuilder.headerLength(header.toByteArray());
    }
    if (bodyLength < 0) return offset;
    callStart = offset;
    int next = readBody(in, offset);
    bodyRead += next - callStart;
    return next;
  }

  /** Reads the body; by default all of it goes to body. */
  protected int readBody(byte[] in, int offset) {
    return readRemainder(in, offset);
  }

  /**
   * Takes the rest of the body, as far as the bytes go, into body; sets complete when the whole
   * body is in.
   */
  protected int readRemainder(byte[] in, int offset) {
    int n = Math.min(bodyLength - bodyRead - (offset - callStart), in.length - offset);
    body.addRange(in, offset, offset + n);
    complete = bodyRead + (offset + n - callStart) == bodyLength;
    return offset + n;
  }
}
