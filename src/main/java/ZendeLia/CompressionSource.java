package ZendeLia;

import java.util.Arrays;
import java.util.zip.Deflater;

/**
 * A raw deflate compressor for DeflateOutput. Input comes through setInput; decodeChunk hands it
 * to the Deflater and returns what comes out. After markEnd the stream is finished, and state
 * becomes 2 once all of it has been returned.
 */
class CompressionSource extends BufferedByteSource
{
    private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);

    public CompressionSource()
    {
        // All input comes through setInput; the stream has none.
        this.stream = new ByteInput() {
            public void reset() {
            }

            public boolean isAtEnd() {
                return true;
            }

            public int read(byte[] b, int offset, int len) {
                return 0;
            }
        };
    }

    public void setLevel(int level)
    {
        deflater.setLevel(level);
    }

    @Override
    public int decodeChunk(byte[] buffer, int offset, int length)
    {
        // The Deflater gets a copy, so the caller may reuse its array. A new level takes effect
        // in a call that may give nothing and take no input, so that call is repeated.
        int count;
        do {
            if (deflater.needsInput() && inputPos < inputEnd) {
                deflater.setInput(Arrays.copyOfRange(input, inputPos, inputEnd));
                inputPos = inputEnd;
            }
            if (state == 1) {
                deflater.finish();
            }
            count = deflater.deflate(buffer, offset, length);
        } while (count == 0 && !deflater.needsInput() && !deflater.finished());
        if (deflater.finished()) {
            state = 2;
        }
        return count;
    }
}
