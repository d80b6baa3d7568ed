package ZendeLia;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 * Reads an input stream in pieces and hands each piece to its listener.
 */
public class StreamPump
{
    private final InputStream in;
    private final StreamListener listener;
    private final int readSize;
    private final int maxFileSize;
    private final boolean useSocket;

    /**
     * @param maxFileSize the most bytes handed on; the rest is read and dropped. Zero or less
     *                    means no limit.
     * @param useSocket   the stream is a socket's, whose read timeout ends the reading.
     */
    public StreamPump(InputStream in, StreamListener listener, int readSize, int maxFileSize, boolean useSocket)
    {
        this.in = in;
        this.listener = listener;
        this.readSize = readSize;
        this.maxFileSize = maxFileSize;
        this.useSocket = useSocket;
    }

    /**
     * Reads the stream to its end.
     */
    protected void readAll() throws IOException
    {
        byte[] buffer = new byte[readSize];
        long total = 0;
        try
        {
            for (int n; (n = in.read(buffer, 0, buffer.length)) != -1; total += n)
            {
                long room = maxFileSize > 0 ? maxFileSize - total : n;
                if (room > 0)
                {
                    listener.dataRead(buffer, 0, (int) Math.min(n, room));
                }
            }
        }
        catch (SocketTimeoutException e)
        {
            if (!useSocket)
            {
                throw e;
            }
        }
    }
}
