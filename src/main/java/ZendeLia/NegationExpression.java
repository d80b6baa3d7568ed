/*
 * Logical NOT over one inner expression. prepare, bind and clone are passed on to the inner
 * expression when it is an ExpressionBase, and evaluate inverts a boolean result.
 */
package ZendeLia;

public final class NegationExpression extends ExpressionBase {
	  
  public NegationExpression(Expression qe) {
    this.inner = qe;
  }
  
  public boolean isNegation() {
  	return true;
  }
  
  public void prepare() throws Exception {
    if (inner instanceof ExpressionBase) {
      ((ExpressionBase)inner).prepare();
    }
  }

  public boolean isValid() {
    return inner.isValid();
  }

  /**
   * Returns an empty value when the inner expression is invalid or gives a non-boolean type, so
   * NOT of such input is empty rather than FALSE. If asBoolean throws, the value counts as false
   * and the result is TRUE.
   */
  public ExprValue evaluate() {

    if(inner.isValid()) {
      ExprValue value = inner.evaluate();

      if (ValueType.BOOLEAN == value.getType()) {
        boolean bValue = false;
        try {
          bValue = value.asBoolean(false);
        } catch (Exception ex) {
          // ignore
        }
        // The result is always a BOOLEAN carrying the text TRUE or FALSE.
        return (bValue) ? new ExprValue(ValueType.BOOLEAN, "FALSE")
          : new ExprValue(ValueType.BOOLEAN, "TRUE");
      }
    }
    return ExprValue.empty();
  }

  public  void bind(EvalContext context) throws Exception {
    if (inner instanceof ExpressionBase) {
      ((ExpressionBase)inner).bind(context);
    }
  }

  public Expression getInner() {
    return inner;
  }

  private final Expression inner;
  
  /**
   * The inner expression is deep-copied only when it is an ExpressionBase. Any other Expression is
   * shared by the copy.
   */
  public Object clone() {
  	Expression clonedInner = getInner();
  	if(clonedInner instanceof ExpressionBase) {
  		clonedInner = (Expression) ((ExpressionBase) clonedInner).clone();
  	}
  	return new NegationExpression(clonedInner);
  }

}
