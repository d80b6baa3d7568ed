package ZendeLia;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Copies the rows of a source row set to a target. When distinct is set, a row equal to one
 * already copied is skipped. A failure of the source is added to the error list.
 */
public class RowCopier {
  private final List<Exception> errors;
  private final boolean distinct;

  public RowCopier(VariableTable variables, List<Exception> errors, boolean distinct) {
    this.errors = errors;
    this.distinct = distinct;
  }

  public void copyRows(SourceRowSet from, RowSet to) {
    Set<List<Object>> copied = new HashSet<>();
    try {
      for (Object[] row : from.getRows()) {
        if (!distinct || copied.add(Arrays.asList(row))) {
          to.addRow(row);
        }
      }
    } catch (RuntimeException e) {
      errors.add(e);
    }
  }
}
