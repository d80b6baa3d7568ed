package ZendeLia;

/**
 * An expression that is prepared and bound to an evaluation context before it is evaluated, and
 * that can be copied.
 */
public abstract class ExpressionBase extends Expression {

  public void prepare() throws Exception {
  }

  public void bind(EvalContext context) throws Exception {
  }

  public abstract Object clone();
}
