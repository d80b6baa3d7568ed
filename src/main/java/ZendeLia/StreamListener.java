package ZendeLia;

/**
 * Receives the bytes that a {@link StreamPump} reads.
 */
public interface StreamListener
{
    /**
     * Called once with the pump that will feed this listener.
     */
    void register(StreamPump pump);

    /**
     * Called with each piece of data read, in order.
     */
    void dataRead(byte[] data, int offset, int length);
}
