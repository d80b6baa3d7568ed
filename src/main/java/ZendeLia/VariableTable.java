package ZendeLia;

import java.util.List;

/**
 * The variables of a query scope. parent is the enclosing scope, or null; errors collects the
 * scope's errors.
 */
public class VariableTable {
  private final VariableTable parent;
  private final List<Exception> errors;

  public VariableTable(VariableTable parent, List<Exception> errors) {
    this.parent = parent;
    this.errors = errors;
  }
}
