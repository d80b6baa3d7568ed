package ZendeLia;

/**
 * Evaluates a row set it visits: the result is true when the row set holds a row.
 */
public class TreeEvaluator {
  private boolean result;

  public void visit(RowSet rowSet) {
    result = !rowSet.getRows().isEmpty();
  }

  public boolean getResult() {
    return result;
  }
}
