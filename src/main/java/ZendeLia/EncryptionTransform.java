/*
 * Abstract base for the encrypting transforms, adding nothing to BlockTransform and passing the
 * IV, block sizes, padding and mode straight to its constructor.
 */
package ZendeLia;

/**
 * Base of the encrypting transforms.
 */
abstract class EncryptionTransform extends BlockTransform {
  EncryptionTransform(byte[] iv, int inputBlockSize, int outputBlockSize, int padding, int mode) throws CipherException {
    super(iv, inputBlockSize, outputBlockSize, padding, mode);
  }
}
