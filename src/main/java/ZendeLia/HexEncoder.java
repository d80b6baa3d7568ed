package ZendeLia;

import java.util.HexFormat;

/**
 * Bytes as lower-case hex text.
 */
final class HexEncoder {
  private HexEncoder() {
  }

  static String encode(byte[] bytes) {
    return HexFormat.of().formatHex(bytes);
  }
}
