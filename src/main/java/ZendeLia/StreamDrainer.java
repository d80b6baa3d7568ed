/*
 * Pumps an input stream through StreamPump and reports to a listener; drain reads until the end.
 */
package ZendeLia;

import java.io.IOException;
import java.io.InputStream;

public class StreamDrainer extends StreamPump
{
    public StreamDrainer(InputStream in, StreamListener listener, int readSize, int maxFileSize, boolean useSocket)
    {
        super(in, listener, readSize, maxFileSize, useSocket);
        // The listener is told of this drainer when it is built.
        listener.register(this);
    }

    public void drain()
    {
        try
        {
            // An IOException ends the read without being passed on.
            readAll();
        }
        catch (IOException e)
        {
        }
    }
}
