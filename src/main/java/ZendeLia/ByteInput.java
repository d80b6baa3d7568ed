package ZendeLia;

/**
 * The stream behind a BufferedByteSource.
 */
interface ByteInput {

    void reset();

    boolean isAtEnd();

    int read(byte[] b, int offset, int len);
}
