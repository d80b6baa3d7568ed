package ZendeLia;

/**
 * Common base of EncryptionTransform and DecryptionTransform: transform hands each whole input
 * block to transformBlock through currentBlock.
 */
abstract class BlockTransform implements CipherTransform {
  protected boolean streaming;
  protected boolean reusable;
  protected boolean authenticated;
  protected byte[] currentBlock;

  protected final int inputBlockSize;
  protected final int outputBlockSize;

  BlockTransform(byte[] iv, int inputBlockSize, int outputBlockSize, int padding, int mode) throws CipherException {
    this.inputBlockSize = inputBlockSize;
    this.outputBlockSize = outputBlockSize;
  }

  protected abstract void transformBlock() throws Exception;

  /**
   * Transforms the whole blocks of the input into output and returns the number of bytes
   * written. Bytes after the last whole block are left for transformFinal.
   */
  public int transform(byte[] input, int offset, int length, byte[] output, int outputOffset) throws Exception {
    int written = 0;
    for (int i = 0; i + inputBlockSize <= length; i += inputBlockSize) {
      currentBlock = new byte[inputBlockSize];
      System.arraycopy(input, offset + i, currentBlock, 0, inputBlockSize);
      transformBlock();
      System.arraycopy(currentBlock, 0, output, outputOffset + written, currentBlock.length);
      written += currentBlock.length;
    }
    return written;
  }
}
