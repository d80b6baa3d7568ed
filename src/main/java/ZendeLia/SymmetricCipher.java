package ZendeLia;

/**
 * Base of the symmetric ciphers: the sizes a cipher accepts, its current sizes, key and IV, and
 * the factory methods for its encrypting and decrypting transforms.
 */
public abstract class SymmetricCipher {
  protected SizeRange[] blockSizes;
  protected SizeRange[] keySizes;
  protected SizeRange[] tagSizes;

  protected int keySize;
  protected int blockSize;
  protected int feedbackSize;
  protected int tagSize;

  /** The key and IV last set, by setKey/setIV or generateKey/generateIV. */
  public byte[] key;
  public byte[] iv;

  public void setTagSize(int bits) throws CipherException {
    if (!SizeRange.accepts(tagSizes, bits)) {
      throw new CipherException(0, "Invalid tag size: " + bits + " bits.");
    }
    tagSize = bits;
  }

  public int getTagSize() {
    return tagSize;
  }

  public void setKey(byte[] key) throws CipherException {
    if (!SizeRange.accepts(keySizes, key.length * 8)) {
      throw new CipherException(0, "Invalid key size: " + key.length * 8 + " bits.");
    }
    this.key = key;
    keySize = key.length * 8;
  }

  public void setIV(byte[] iv) {
    this.iv = iv;
  }

  public abstract void generateKey() throws CipherException;

  public abstract void generateIV() throws CipherException;

  public abstract CipherTransform createEncryptor(byte[] key, byte[] iv, byte[] counter) throws CipherException;

  public abstract CipherTransform createDecryptor(byte[] key, byte[] iv, byte[] counter, byte[] tag) throws CipherException;
}
