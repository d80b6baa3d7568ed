/*
 * Writes and reads a record of type 48 built from three sub-records, CsRecord, DdcRecord and
 * BegRecord, in that fixed order.
 */
package ZendeLia;

class CompositeRecord extends BiffRecord {

  CsRecord cs = new CsRecord();
  DdcRecord ddc = new DdcRecord();
  BegRecord beg = new BegRecord();

  public CompositeRecord() {
    recordType = 48;
  }

  @Override
  public void write(ByteArrayBuilder outStream) throws CoderException {
    ByteArrayBuilder partialOutBuffer = new ByteArrayBuilder();

    cs.write(partialOutBuffer);
    ddc.write(partialOutBuffer);
    beg.write(partialOutBuffer);

    partialOutBuffer.writeHeader(recordType);
    outStream.write(partialOutBuffer.toByteArray());
  }

  @Override
  protected int readBody(byte[] inBuffer, int offset) {
    // Reading stops at the first sub-record that reports itself incomplete and returns the index
    // reached; readRemainder runs only after all three finish.
    int index = cs.read(inBuffer, offset);
    if (!cs.complete) return index;

    index = ddc.read(inBuffer, index);
    if (!ddc.complete) return index;

    index = beg.read(inBuffer, index);
    if (!beg.complete) return index;

    return readRemainder(inBuffer, index);
  }
}
