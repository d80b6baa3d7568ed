/*
 * Abstract base that hands the IV, block sizes, padding and mode unchanged to BlockTransform and
 * adds nothing else.
 */
package ZendeLia;

/**
 * Base of the decrypting transforms.
 */
abstract class DecryptionTransform extends BlockTransform {
  DecryptionTransform(byte[] iv, int inputBlockSize, int outputBlockSize, int padding, int mode) throws CipherException {
    super(iv, inputBlockSize, outputBlockSize, padding, mode);
  }
}
