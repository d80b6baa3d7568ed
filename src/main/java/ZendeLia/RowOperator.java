package ZendeLia;

/**
 * An operator over row sets, such as DISTINCT. The rows it gives go to operand.
 */
public abstract class RowOperator {
  private final OperatorKind kind;
  private final OperandType type;

  /**
   * The rows the operator gives.
   */
  protected RowSet operand = new RowSet();

  protected RowOperator(OperatorKind kind, OperandType type) {
    this.kind = kind;
    this.type = type;
  }

  protected abstract void applyDistinct(RowSet rowSet);

  protected abstract boolean evaluate(RowSet rowSet);
}
