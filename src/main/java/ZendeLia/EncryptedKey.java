package ZendeLia;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.ietf.jgss.Oid;

/**
 * Base of the password-protected keys. decrypt opens the encrypted key bytes: a 12-byte IV, then
 * AES-GCM cipher text and its 16-byte tag, under the first 16 bytes of the password's hash.
 */
class EncryptedKey {
  /** The hash algorithm: a JDK digest name or a dotted OID. */
  String hashAlgorithm;

  /** The key bytes, once decrypted. */
  byte[] key;

  /** The algorithm OID of a DER AlgorithmIdentifier. */
  String parseAlgorithm(byte[] der) {
    try {
      int start = (der[1] & 0x80) == 0 ? 2 : 2 + (der[1] & 0x7f);
      return new Oid(new ByteArrayInputStream(der, start, der.length - start)).toString();
    } catch (Exception ex) {
      throw new CryptoException(280, "Error decoding key: bad hash algorithm.");
    }
  }

  String algorithmFromName(String name) {
    return name;
  }

  /**
   * Decrypts the key with the password, hashed by algHash: a digest name, or the hex of an
   * encoded AlgorithmIdentifier.
   */
  void decrypt(byte[] encrypted, String password, String algHash) {
    try {
      String algorithm = algHash.matches("30([0-9a-f]{2})+") ? parseAlgorithm(HexFormat.of().parseHex(algHash)) : algHash;
      byte[] hash = MessageDigest.getInstance(algorithm).digest(password.getBytes(StandardCharsets.UTF_8));
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"), new GCMParameterSpec(128, encrypted, 0, 12));
      key = cipher.doFinal(encrypted, 12, encrypted.length - 12);
    } catch (Exception ex) {
      throw new CryptoException(280, "Error decoding key: password was incorrect.");
    }
  }
}
