/*
 * Compresses data through a BufferedByteSource and writes the result to a ByteOutput, XOR-masking
 * each byte with a StreamCipher when one is set. writeDeflated feeds input in slices and drains
 * the compressor into a shared 4096-byte buffer until each slice is used up. finish marks the end,
 * drains what is left and finishes the output, while the writeShort, writeInt and writeLong
 * helpers write straight to the output, bypassing compressor and cipher.
 */
package ZendeLia;

import java.io.IOException;

class DeflateOutput {

  protected StreamCipher cipher = null;

  private byte[] buffer = null;
  protected BufferedByteSource deflater = null;
  protected ByteOutput output = null;

  public DeflateOutput(ByteOutput output, BufferedByteSource deflater){
    this.output = output;
    buffer = new byte[4096];
    this.deflater = deflater;
  }

  public ByteOutput getOutput(){
    return output;
  }

  public void setLevel(int level){
    if( deflater instanceof CompressionSource )
      ((CompressionSource)deflater).setLevel(level);
  }

  private int fillBuffer() throws IOException {

    int read = deflater.decodeChunk(buffer, 0, buffer.length);

    writeEncrypted(buffer, read);
    
    return read;
  }

  public void writeEncrypted(byte[] data, int len) throws IOException{

    if (cipher != null)
    {
      for (int i = 0; i < len; i++) {
        // The key byte is taken before update receives the plain byte, so the cipher state
        // advances on plaintext; the array is then overwritten in place, which changes a caller's
        // array too.
        byte encodedByte = (byte)(data[i] ^ cipher.nextByte());
        cipher.update(data[i]);
        data[i] = encodedByte;
      }
    }
    if( len > 0 ) {
      output.write(data,0,len);
    }
  }

  public void writeDeflated(byte[] b,int off,int len) throws IOException {

    while( len > 0 ) {
      // Input goes in slices of at most 1000 bytes, e.g. 2500 bytes as 1000, 1000 and 500.
      int chunk = len < 1000 ? len : 1000;
      
      deflater.setInput(b,off,chunk);
      while( !deflater.isInputEmpty() ) {
        // A drain that yields no bytes while input is still pending cannot make progress, so it
        // throws instead of looping forever.
        if( fillBuffer() <= 0  ) {
          if( !deflater.isInputEmpty() ) {
            throw new IOException("Failed to deflate input."); 
          } else break;
        }
      }
      len -= chunk;
      off += chunk;
    }
  }

  public void finish() throws IOException {
    deflater.markEnd();
    while(!deflater.isEndOfStream()) {
      fillBuffer();
    }
    output.finish();
  }

  public void flushOutput() throws IOException {
    output.flush();
  }

  /**
   * Little-endian, low byte first: writeShort(0x1234) writes 0x34 then 0x12, and writeLong writes
   * the low int before the high one.
   */
  protected void writeShort(int s) throws IOException {
    output.writeByte((byte)s);
    output.writeByte((byte)(s >> 8));
  }

  protected void writeInt(int i) throws IOException {
    writeShort(i);
    writeShort(i >> 16);
  }

  protected void writeLong(long l) throws IOException {
    writeInt((int)l);
    writeInt((int)(l >> 32));
  }
}
