package ZendeLia;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.AEADBadTagException;

/**
 * GCM encryption and decryption (NIST SP 800-38D) on a GcmContext: counter mode in place, GHASH
 * over the associated data and the cipher text, and the tag. The AES block comes from the JDK.
 */
final class GcmEngine {
  private GcmEngine() {
  }

  static void start(GcmContext ctx) {
    ctx.hash = new long[2];
    ctx.aadLength = 0;
    ctx.dataLength = 0;
    ctx.counter = ctx.keySchedule.firstCounter.clone();
  }

  static void addAad(GcmContext ctx, byte[] aad) {
    if (aad == null) {
      return;
    }
    ghash(ctx.hash, ctx.keySchedule, aad);
    ctx.aadLength += aad.length;
  }

  /**
   * Encrypts or decrypts data in place. A partial block may only come in the last call.
   */
  static void process(GcmContext ctx, byte[] data, boolean encrypt) throws Exception {
    for (int off = 0; off < data.length; off += 16) {
      int n = Math.min(16, data.length - off);
      if (!encrypt) {
        ghashBlock(ctx.hash, ctx.keySchedule, data, off, n);
      }
      byte[] stream = ctx.keySchedule.aes.doFinal(ctx.counter);
      ctx.counter = inc32(ctx.counter, 1);
      for (int i = 0; i < n; i++) {
        data[off + i] ^= stream[i];
      }
      if (encrypt) {
        ghashBlock(ctx.hash, ctx.keySchedule, data, off, n);
      }
    }
    ctx.dataLength += data.length;
  }

  /**
   * Ends the run: writes the tag into tag when encrypting, or compares it with tag when
   * decrypting and throws on a mismatch. The context then needs a new start.
   */
  static void finish(GcmContext ctx, byte[] tag, boolean encrypt) throws Exception {
    ctx.state = 3;
    ghashLengths(ctx.hash, ctx.keySchedule, ctx.aadLength, ctx.dataLength);
    byte[] t = ctx.keySchedule.aes.doFinal(ctx.keySchedule.preCounter);
    ByteBuffer s = ByteBuffer.allocate(16).putLong(ctx.hash[0]).putLong(ctx.hash[1]);
    for (int i = 0; i < 16; i++) {
      t[i] ^= s.get(i);
    }
    if (encrypt) {
      System.arraycopy(t, 0, tag, 0, tag.length);
    } else if (tag == null || !MessageDigest.isEqual(t, tag)) {
      throw new AEADBadTagException("GCM tag mismatch.");
    }
  }

  /** The block with its last four bytes, a big-endian counter, moved on by n. */
  static byte[] inc32(byte[] block, long n) {
    byte[] next = Arrays.copyOf(block, 16);
    ByteBuffer b = ByteBuffer.wrap(next);
    b.putInt(12, b.getInt(12) + (int) n);
    return next;
  }

  /** Hashes data into y, the last block padded with zeros. */
  static void ghash(long[] y, GcmKeySchedule schedule, byte[] data) {
    for (int off = 0; off < data.length; off += 16) {
      ghashBlock(y, schedule, data, off, Math.min(16, data.length - off));
    }
  }

  /** Hashes the closing block of the two lengths, given in bytes. */
  static void ghashLengths(long[] y, GcmKeySchedule schedule, long first, long second) {
    byte[] block = ByteBuffer.allocate(16).putLong(first * 8).putLong(second * 8).array();
    ghashBlock(y, schedule, block, 0, 16);
  }

  /** y = (y xor block) * H in GF(2^128). */
  private static void ghashBlock(long[] y, GcmKeySchedule schedule, byte[] data, int off, int n) {
    byte[] block = Arrays.copyOfRange(data, off, off + 16);
    Arrays.fill(block, n, 16, (byte) 0);
    ByteBuffer b = ByteBuffer.wrap(block);
    long x0 = y[0] ^ b.getLong(0);
    long x1 = y[1] ^ b.getLong(8);
    long z0 = 0, z1 = 0, v0 = schedule.hashKeyHigh, v1 = schedule.hashKeyLow;
    for (int i = 0; i < 128; i++) {
      long bit = i < 64 ? x0 >>> (63 - i) : x1 >>> (127 - i);
      if ((bit & 1) != 0) {
        z0 ^= v0;
        z1 ^= v1;
      }
      boolean carry = (v1 & 1) != 0;
      v1 = (v1 >>> 1) | (v0 << 63);
      v0 >>>= 1;
      if (carry) {
        v0 ^= 0xE100000000000000L;
      }
    }
    y[0] = z0;
    y[1] = z1;
  }
}
