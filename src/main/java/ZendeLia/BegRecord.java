package ZendeLia;

/**
 * The third sub-record of a CompositeRecord (type 0x82); its body is kept as bytes.
 */
class BegRecord extends BiffRecord {
  public BegRecord() {
    recordType = 0x82;
  }
}
