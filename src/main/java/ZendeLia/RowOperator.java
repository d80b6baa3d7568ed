package ZendeLia;

/**
 * An operator over row sets, such as DISTINCT. The rows it gives go to operand.
 */
public abstract class RowOperator {
  /**
   * The rows the operator gives.
   */
  protected RowSet operand = new RowSet();

  protected RowOperator(OperatorKind kind, OperandType type) {
  }

  protected abstract void applyDistinct(RowSet rowSet);

  protected abstract boolean evaluate(RowSet rowSet);
}
