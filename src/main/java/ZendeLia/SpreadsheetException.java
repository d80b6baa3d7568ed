package ZendeLia;

/**
 * Exception class thrown when processing tools encounter an error.
 * <br>
 */
class SpreadsheetException extends DataException {

  /**
   * Creates a new SpreadsheetException with an error code and message
   * supplied.
   * @param code The error code for the exception
   * @param message The error message for the exception
   */
  public SpreadsheetException(String code, String message) {
    super(code, message);
  }

  /**
   * Creates a new SpreadsheetException with an error code, message
   * and detail message supplied.
   * @param code The error code for the exception.
   * @param message The error message for the exception.
   * @param detailMessage The detail message for the exception.
   */
  public SpreadsheetException(String code, String message, String detailMessage) {
    super(code, message, detailMessage);
  }

  /**
   * Creates a new SpreadsheetException from the code, message and detail of another exception.
   * @param e the exception to copy
   */
  public SpreadsheetException(DataException e) {
    // Only the code, message and detail are taken. e itself is not passed on, so it is not
    // attached as the cause.
    super(e.getCode(), e.getMessage(), e.getDetail());
  }

}
