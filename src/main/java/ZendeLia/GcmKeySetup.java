package ZendeLia;

import java.nio.ByteBuffer;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * GCM key setup (NIST SP 800-38D): H = E(K, 0^128); J0 = IV || 0^31 || 1 for a 12-byte IV, else
 * GHASH of the padded IV and its length; the first counter is inc32(J0) moved on by offset blocks.
 */
final class GcmKeySetup {
  private GcmKeySetup() {
  }

  static void init(GcmKeySchedule schedule, byte[] key, byte[] iv, long offset) throws Exception {
    schedule.aes = Cipher.getInstance("AES/ECB/NoPadding");
    schedule.aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
    ByteBuffer h = ByteBuffer.wrap(schedule.aes.doFinal(new byte[16]));
    schedule.hashKeyHigh = h.getLong(0);
    schedule.hashKeyLow = h.getLong(8);

    byte[] j0 = new byte[16];
    if (iv.length == 12) {
      System.arraycopy(iv, 0, j0, 0, 12);
      j0[15] = 1;
    } else {
      long[] y = new long[2];
      GcmEngine.ghash(y, schedule, iv);
      GcmEngine.ghashLengths(y, schedule, 0, iv.length);
      ByteBuffer.wrap(j0).putLong(y[0]).putLong(y[1]);
    }
    schedule.preCounter = j0;
    schedule.firstCounter = GcmEngine.inc32(j0, 1 + offset);
  }
}
