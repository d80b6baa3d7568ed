/*
 * Wires AES key, IV and tag settings into encrypting and decrypting transforms that pass all block
 * work to GcmKeySetup and GcmEngine. The outer cipher fixes a 256-bit key, a 128-bit block and a
 * 128-bit default tag. Its long counter is copied into each transform as the offset for key setup.
 * Each transform sets up its GcmContext on its first block and feeds the byte[] counter argument
 * in as associated data. transformFinal ends the run: the encryptor produces the tag there, and
 * the decryptor hands its supplied tag to GcmEngine.finish.
 */
package ZendeLia;

/**
 * Class implementing the interface needed for AES Encrption/Decryption.
 */
public class AesCipher extends SymmetricCipher {

  private long counter = 0;

  public AesCipher() {
    blockSizes = new SizeRange[] {
        new SizeRange(128, 128, 0)
    };

    keySizes = new SizeRange[] {
        new SizeRange(256, 256, 0)
    };

    tagSizes = new SizeRange[] {
        new SizeRange(128, 128, 64)
    };

    keySize = 256;
    blockSize = 128;
    feedbackSize = 128;
    try {
      setTagSize(128);
    } catch (CipherException ex) {}
  }

  @Override
  public void generateKey() throws CipherException {
    // The key length comes from keySize, so 256 / 8 gives 32 random bytes.
    setKey(RandomGenerator.nextBytes(keySize / 8));
  }

  @Override
  public void generateIV() throws CipherException {
    // The IV is always 12 random bytes, whatever blockSize is set to.
    setIV(RandomGenerator.nextBytes(12));
  }

  /**
   * This long is not the byte[] counter that createEncryptor and createDecryptor take. It is
   * copied into each new transform as the offset given to GcmKeySetup.init, so it must be set
   * before the transform is created.
   */
  public void setCounter(long l) {
    counter = l;
  }

  public long getCounter() {
    return counter;
  }

  @Override
  public CipherTransform createEncryptor(byte[] key, byte[] iv, byte[] counter) throws CipherException {
    return new Encryptor(key, iv, counter, getTagSize(), this.counter);
  }

  @Override
  public CipherTransform createDecryptor(byte[] key, byte[] iv, byte[] counter, byte[] tag) throws CipherException {
    return new Decryptor(key, iv, counter, tag, this.counter);
  }

  class Encryptor extends EncryptionTransform implements CipherTransform {
    private GcmContext ctx = new GcmContext();

    private byte[] iv = null;
    private byte[] key = null;
    private byte[] counter = null;
    private int tagSizeInBits = 128;
    private long offset = 0;

    Encryptor(byte[] key, byte[] iv, byte[] counter, int tagSizeInBits, long offset)
        throws CipherException {
      super(iv, 16, 16, 1, 1);

      this.streaming = true;
      this.reusable = true;
      this.authenticated = true;

      this.iv = iv;
      this.key = key;
      this.counter = counter;
      this.tagSizeInBits = tagSizeInBits;
      this.offset = offset;
    }

    public void reinitialize(byte[] iv, byte[] counter, int tagSizeInBits) {
      this.iv = iv;
      this.counter = counter;
      this.tagSizeInBits = tagSizeInBits;
    }

    @Override
    protected void transformBlock() throws Exception {
      currentBlock = processBlock(currentBlock);
    }

    protected byte[] processBlock(byte[] block) throws Exception {
      // State 2 marks the context as set up. The first block runs key setup, starts the engine and
      // adds the counter bytes as associated data; later blocks skip straight to processing.
      if (ctx.state != 2) {
        GcmKeySetup.init(ctx.keySchedule, key, iv, offset);
        GcmEngine.start(ctx);

        //Supply the associated data
        GcmEngine.addAad(ctx, counter);

        ctx.state = 2;
      }
      // The same array reference is returned after GcmEngine.process, so any output must land in
      // block itself.
      GcmEngine.process(ctx, block, true);

      return block;
    }

    protected byte[] processRange(byte[] array, int off, int len) throws Exception {
      // For example, an array of 32 bytes with off 20 and len 16 gives 36 > 32 and throws before
      // anything is processed.
      if ((off + len) > array.length) {
        throw new Exception("Offset and length combination goes beyond bounds of array.");
      }
      byte[] buffer = null;
      buffer = new byte[len];
      // The copy leaves the caller's array as it was while the engine works on the fresh buffer.
      System.arraycopy(array, off, buffer, 0, len);
      buffer = processBlock(buffer);

      // The tag length follows the configured tag size, so 128 bits gives 16 bytes; finish fills
      // this array and getTag later returns it through ctx.tag.
      byte[] resultTag = new byte[tagSizeInBits / 8];
      GcmEngine.finish(ctx, resultTag, true);
      ctx.tag = resultTag;

      return buffer;
    }

    @Override
    public byte[] transformFinal(byte[] array, int off, int len) throws Exception {
      return processRange(array, off, len);
    }

    @Override
    public byte[] getTag() {
      return ctx.tag;
    }

    /**
     * The encryptor produces its tag rather than accepting one, so an incoming tag is ignored.
     */
    @Override
    public void setTag(byte[] tag) {
      //do nothing
    }
  }

  class Decryptor extends DecryptionTransform implements CipherTransform {
    private GcmContext ctx = new GcmContext();

    private byte[] iv = null;
    private byte[] key = null;
    private byte[] counter = null;
    private byte[] tag = null;
    private long offset = 0;

    Decryptor(byte[] key, byte[] iv, byte[] counter, byte[] tag, long offset)
        throws CipherException {
      super(iv, 16, 16, 1, 1);

      this.streaming = true;
      this.reusable = true;
      this.authenticated = true;

      this.iv = iv;
      this.key = key;
      this.counter = counter;
      this.tag = tag;
      this.offset = offset;

      // The expected tag is kept in both the field and the context, and state 0 leaves key setup
      // to the first processBlock call.
      ctx.tag = tag;
      ctx.state = 0;
    }

    public void reinitialize(byte[] iv, byte[] counter, byte[] tag) {
      this.iv = iv;
      this.counter = counter;
      this.tag = tag;
    }

    @Override
    protected void transformBlock() throws Exception {
      currentBlock = processBlock(currentBlock);
    }

    protected byte[] processBlock(byte[] block) throws Exception {
      if (ctx.state != 2) {
        GcmKeySetup.init(ctx.keySchedule, key, iv, offset);
        GcmEngine.start(ctx);

        GcmEngine.addAad(ctx, counter);

        ctx.state = 2;
      }
      GcmEngine.process(ctx, block, false);

      return block;
    }

    protected byte[] processRange(byte[] array, int off, int len) throws Exception {
      if ((off + len) > array.length) {
        throw new Exception("Offset and length combination goes beyond bounds of array.");
      }
      byte[] buffer = null;
      buffer = new byte[len];
      System.arraycopy(array, off, buffer, 0, len);
      buffer = processBlock(buffer);

      // The tag field is what goes to finish, and setTag may have replaced it since construction.
      GcmEngine.finish(ctx, tag, false);

      return buffer;
    }

    @Override
    public byte[] transformFinal(byte[] array, int off, int len) throws Exception {
      return processRange(array, off, len);
    }

    @Override
    public byte[] getTag() {
      return tag;
    }

    @Override
    public void setTag(byte[] tag) {
      this.tag = tag;
    }
  }
}
