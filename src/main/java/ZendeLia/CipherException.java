package ZendeLia;

/**
 * The checked error of the cipher set-up: a number code and a message.
 */
public class CipherException extends Exception {
  private final int code;

  public CipherException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
