package ZendeLia;

/**
 * The unchecked error of key decoding: a number code and a message.
 */
public class CryptoException extends CoderException {
  public CryptoException(int code, String message) {
    super(code, message);
  }
}
