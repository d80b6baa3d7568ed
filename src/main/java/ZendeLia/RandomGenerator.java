package ZendeLia;

import java.security.SecureRandom;

/**
 * Random bytes for keys and IVs, from the JDK's SecureRandom.
 */
final class RandomGenerator {
  private static final SecureRandom RANDOM = new SecureRandom();

  private RandomGenerator() {
  }

  static byte[] nextBytes(int n) {
    byte[] bytes = new byte[n];
    RANDOM.nextBytes(bytes);
    return bytes;
  }
}
