package ZendeLia;

import java.util.List;

/**
 * The variables of a query scope. Nothing reads the enclosing scope or the error list it is made
 * with, so it keeps neither.
 */
public class VariableTable {
  public VariableTable(VariableTable parent, List<Exception> errors) {
  }
}
