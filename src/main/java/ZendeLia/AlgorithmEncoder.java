package ZendeLia;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

/**
 * DER encoding of an AlgorithmIdentifier: SEQUENCE { algorithm OID, NULL }. EncryptedKey's
 * parseAlgorithm reads it back.
 */
final class AlgorithmEncoder {
  private AlgorithmEncoder() {
  }

  /**
   * The encoding for an algorithm given as a dotted OID, such as 2.16.840.1.101.3.4.2.1.
   */
  static byte[] encode(String algorithm) {
    try {
      ByteArrayBuilder out = new ByteArrayBuilder();
      out.write(new Oid(algorithm).getDER());
      out.write(new byte[] {0x05, 0x00});
      out.writeHeader(0x30);
      return out.toByteArray();
    } catch (GSSException ex) {
      throw new CryptoException(280, "Not an algorithm OID: " + algorithm + ".");
    }
  }
}
