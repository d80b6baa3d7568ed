package ZendeLia;

/**
 * The second sub-record of a CompositeRecord (type 0x81); its body is kept as bytes.
 */
class DdcRecord extends BiffRecord {
  public DdcRecord() {
    recordType = 0x81;
  }
}
