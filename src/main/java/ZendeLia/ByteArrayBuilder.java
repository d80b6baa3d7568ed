package ZendeLia;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A growable byte buffer. Ranges are given as (from, to) with to exclusive; writeHeader puts a
 * type byte and a DER length in front of the bytes held so far.
 */
public class ByteArrayBuilder extends ByteArrayOutputStream {

  public ByteArrayBuilder() {
    super();
  }

  public ByteArrayBuilder(int initialCapacity) {
    super(initialCapacity);
  }

  public void addRange(byte[] source, int from, int to) {
    write(source, from, to - from);
  }

  public boolean startsWith(byte[] prefix) {
    return count >= prefix.length && Arrays.equals(buf, 0, prefix.length, prefix, 0, prefix.length);
  }

  @Override
  public void write(byte[] b) {
    write(b, 0, b.length);
  }

  public void writeHeader(int type) {
    byte[] body = toByteArray();
    reset();
    write(type);
    int n = body.length;
    if (n < 0x80) {
      write(n);
    } else {
      int octets = n > 0xffffff ? 4 : n > 0xffff ? 3 : n > 0xff ? 2 : 1;
      write(0x80 | octets);
      for (int i = octets - 1; i >= 0; i--) {
        write(n >>> (8 * i));
      }
    }
    write(body);
  }

  /**
   * The length that a header as writeHeader writes gives, once header holds all of it; else -1.
   */
  public static int headerLength(byte[] header) {
    int octets = header.length < 2 || (header[1] & 0x80) == 0 ? 0 : header[1] & 0x7f;
    if (header.length < 2 + octets) {
      return -1;
    }
    int n = octets == 0 ? header[1] : 0;
    for (int i = 2; i < 2 + octets; i++) {
      n = (n << 8) | (header[i] & 0xff);
    }
    return n;
  }
}
