/*
 * Declares bulk and single-byte writes plus finish and flush, any of which may throw IOException.
 */
package ZendeLia;

import java.io.IOException;

/**
 * Where DeflateOutput writes its bytes.
 */
interface ByteOutput {

  void write(byte[] b, int off, int len) throws IOException;

  void writeByte(byte b) throws IOException;

  void finish() throws IOException;

  void flush() throws IOException;
}
