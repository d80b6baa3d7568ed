package ZendeLia;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The DES rounds for IntBlockCipher, on a block held as two little-endian ints. A key schedule
 * made by schedule holds the 8 key bytes as two little-endian ints; the JDK's DES expands it.
 */
final class CipherRounds {
  private CipherRounds() {
  }

  static int[] schedule(byte[] key8) {
    int[] ks = new int[2];
    fromBytes(key8, ks);
    return ks;
  }

  /** Encrypts the block in place with the schedule. */
  static void mixForward(int[] block2, int[] ks) {
    run(Cipher.ENCRYPT_MODE, block2, ks);
  }

  /** Decrypts the block in place with the schedule. */
  static void mixInverse(int[] block2, int[] ks) {
    run(Cipher.DECRYPT_MODE, block2, ks);
  }

  private static void run(int mode, int[] block2, int[] ks) {
    try {
      Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
      des.init(mode, new SecretKeySpec(toBytes(ks), "DES"));
      fromBytes(des.doFinal(toBytes(block2)), block2);
    } catch (Exception ex) {
      throw new CoderException(ex, 0, CoderException.describe(ex));
    }
  }

  private static byte[] toBytes(int[] ints) {
    byte[] bytes = new byte[8];
    for (int i = 0; i < 8; i++) {
      bytes[i] = (byte) (ints[i / 4] >>> (8 * (i % 4)));
    }
    return bytes;
  }

  private static void fromBytes(byte[] bytes, int[] ints) {
    ints[0] = 0;
    ints[1] = 0;
    for (int i = 0; i < 8; i++) {
      ints[i / 4] |= (bytes[i] & 0xff) << (8 * (i % 4));
    }
  }
}
