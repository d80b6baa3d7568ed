package ZendeLia;

/**
 * The first sub-record of a CompositeRecord (type 0x80); its body is kept as bytes.
 */
class CsRecord extends BiffRecord {
  public CsRecord() {
    recordType = 0x80;
  }
}
