package ZendeLia;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads a key blob: the magic bytes "PKEY", a version (1), then big-endian 4-byte integers, and
 * byte strings and UTF-8 texts each behind a 4-byte length.
 */
class KeyBlobReader {
  static final byte[] MAGIC = {'P', 'K', 'E', 'Y'};
  static final int VERSION = 1;

  private final ByteBuffer input;

  KeyBlobReader(byte[] blob) {
    input = ByteBuffer.wrap(blob);
  }

  void readHeader() throws Exception {
    byte[] magic = new byte[MAGIC.length];
    input.get(magic);
    if (!Arrays.equals(magic, MAGIC)) {
      throw new Exception("Not a key blob.");
    }
  }

  void readVersion() throws Exception {
    if (readInt() != VERSION) {
      throw new Exception("Unsupported key blob version.");
    }
  }

  byte[] readBytes() {
    byte[] bytes = new byte[readInt()];
    input.get(bytes);
    return bytes;
  }

  int readInt() {
    return input.getInt();
  }

  long readUInt() {
    return input.getInt() & 0xffffffffL;
  }

  String readString() {
    return new String(readBytes(), StandardCharsets.UTF_8);
  }
}
