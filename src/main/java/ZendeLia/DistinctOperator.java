package ZendeLia;

import java.util.List;

/**
 * Distinct row operator. Errors are appended to the shared list passed in instead of being thrown.
 */
final class DistinctOperator extends RowOperator {
  /**
   * All errors thrown during the operator applying.
   */
  private List<Exception> errors;

  public DistinctOperator(OperandType type, List<Exception> allErrors) {
    super(OperatorKind.Distinct, type);
    this.errors = allErrors;
  }

  /*
   * Copies the distinct rows of the given row set.
   */
  @Override
  protected void applyDistinct(RowSet rowSet) {
    VariableTable varTable = new VariableTable(null, errors);
    RowCopier copier = new RowCopier(varTable, errors,
        true);

    copier.copyRows((SourceRowSet) rowSet, operand);
  }

  /*
   * Evaluates the row set; errors are collected instead of thrown.
   */
  @Override
  protected boolean evaluate(RowSet rowSet) {
    TreeEvaluator evaluator = new TreeEvaluator();

    try {
      rowSet.accept(evaluator);
    } catch (Exception e) {
      // The error is collected and evaluation continues.
      errors.add(e);
    }

    // After a failed visit, the evaluator's current result is still returned.
    if (evaluator.getResult())
      return true;
    return false;
  }
}
