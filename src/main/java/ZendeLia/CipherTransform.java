package ZendeLia;

/**
 * One encrypting or decrypting run of a cipher: whole blocks through transform, the rest through
 * transformFinal, and the authentication tag.
 */
public interface CipherTransform {
  int transform(byte[] input, int offset, int length, byte[] output, int outputOffset) throws Exception;

  byte[] transformFinal(byte[] input, int offset, int length) throws Exception;

  byte[] getTag();

  void setTag(byte[] tag);
}
