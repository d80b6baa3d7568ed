package ZendeLia;

/**
 * Holds a byte array with a position that starts at 0. The position is the number of bytes in
 * use, so the array may be larger than the content.
 */
class ByteChunk {
  byte[] data;
  int position = 0;

  void clear()
  {
    data = null;
    position = 0;
  }

  /**
   * Returns a copy of the content, never null.
   */
  byte[] getBytes()
  {
    return data == null ? new byte[0] : java.util.Arrays.copyOf(data, position);
  }

  /**
   * Replaces the content; null leaves it empty.
   */
  void setBytes(byte[] value)
  {
    data = value == null ? null : value.clone();
    position = value == null ? 0 : value.length;
  }

  int length()
  {
    return position;
  }
}
