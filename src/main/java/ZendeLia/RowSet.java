package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of rows, each an array of column values.
 */
public class RowSet {
  private final List<Object[]> rows = new ArrayList<>();

  public void addRow(Object[] row) {
    rows.add(row);
  }

  public List<Object[]> getRows() {
    return rows;
  }

  /**
   * Lets the evaluator visit this row set.
   */
  public void accept(TreeEvaluator evaluator) {
    evaluator.visit(this);
  }
}
