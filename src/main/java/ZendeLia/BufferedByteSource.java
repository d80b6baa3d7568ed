package ZendeLia;

/**
 * Base for incremental reading and decoding of byte based data.
 */
abstract class BufferedByteSource
{

    // Reads the underlying byte stream.
    ByteInput stream;

    // Set to 0 by reset() and to 1 by markEnd().
    int state;
    byte[] input;
    int inputPos;
    int inputEnd;
    int phase;
    int subPhase;
    long totalRead;
    byte[] scratch;

    public void reset()
    {
        this.state = 0;
        this.totalRead = 0;
        this.stream.reset();
        // reset sets phase and subPhase back to 1, along with clearing state and totalRead.
        this.phase = 1;
        this.subPhase = 1;
    }

    /*
     * Returns the number of bytes read so far.
     */
    public long getTotalRead()
    {
        return this.totalRead;
    }
    
	public boolean isInputEmpty()
    {
        // Empty only when the buffered input is used up and the stream is also at its end.
        return (this.inputPos == this.inputEnd) && this.stream.isAtEnd();
    }
    

    public boolean isEndOfStream()
    {
        return (this.state == 2) && this.stream.isAtEnd();
    }
    /**
     * Reads from the stream into the given buffer and counts the bytes read.
     *
     * @param b
     * @param offset
     * @param len
     * @return
     */
    public int readInto(byte[] b, int offset, int len)
    {
        int count = this.stream.read(b, offset, len);
        // totalRead adds whatever read returns.
        this.totalRead += count;

        return count;
    }
    
	public abstract int decodeChunk(byte[] buffer, int offset, int length) throws DecodeException;
	
	public void setInput(byte[] input, int pos, int len) 
	{
		this.input = input;
		this.inputPos = pos;
		this.inputEnd = pos + len;
	}
	
	public void markEnd() { state = 1; }
	
	    
    /**
     * Returns the next byte as 0..255, or -1 once the buffered input is used up.
     */
    int readByte() {
    	if (inputPos < inputEnd) {
    		return input[inputPos++] & 0xFF;
    	} else {
    		return -1;
    	}
    }

}
