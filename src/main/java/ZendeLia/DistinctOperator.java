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
    RowCopier rowCopy = new RowCopier(varTable, errors,
        true);

    SourceRowSet originalRowSet = (SourceRowSet) rowSet;
    rowCopy.copyRows(originalRowSet, operand);
  }

  /*
   * Evaluates the row set; errors are collected instead of thrown.
   */
  @Override
  protected boolean evaluate(RowSet rowSet) {
    TreeEvaluator rTreeEval = new TreeEvaluator();

    try {
      rowSet.accept(rTreeEval);
    } catch (Exception e) {
      // The error is collected and evaluation continues.
      errors.add(e);
    }

    // After a failed visit, the evaluator's current result is still returned.
    if (rTreeEval.getResult())
      return true;
    return false;
  }
}
