package ZendeLia;

/**
 * Holds a byte array with a position that starts at 0.
 */
class ByteChunk {
  byte[] data;
  int position = 0;
}
