package ZendeLia;

/**
 * An expression of a query. Subclasses give its value; a bare expression has none and is not
 * valid.
 */
public class Expression {

  protected Expression() {
  }

  public boolean isValid() {
    return false;
  }

  public ExprValue evaluate() {
    return ExprValue.empty();
  }
}
