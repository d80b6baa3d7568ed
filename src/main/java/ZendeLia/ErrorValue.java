package ZendeLia;

/**
 * A formula error value, such as #VALUE!. Each error is one instance, compared with ==.
 */
public final class ErrorValue {

  /** #VALUE!: an argument of the wrong type. */
  public static final ErrorValue INVALID_VALUE = new ErrorValue("#VALUE!");

  /** A formula that reads its own cell. */
  public static final ErrorValue CIRCULAR_REFERENCE = new ErrorValue("#CIRCULAR!");

  /** #REF!: a reference to cells that were removed. */
  public static final ErrorValue INVALID_REFERENCE = new ErrorValue("#REF!");

  /** #NUM!: a result that is not a finite number. */
  public static final ErrorValue NUM = new ErrorValue("#NUM!");

  private final String text;

  private ErrorValue(String text){
    this.text = text;
  }

  @Override
  public String toString(){
    return text;
  }
}
