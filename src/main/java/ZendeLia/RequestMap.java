package ZendeLia;

/**
 * The request a handler receives: its parameters by name, the objects it carries (the
 * "connection" settings among them), the result rows it gives, and the runner of sub-operations.
 */
public interface RequestMap {

  /**
   * The parameter's value, or null when it is absent. Names ignore case.
   */
  String getValue(String name);

  /**
   * The value at the index of a parameter with several values, or null.
   */
  String get(String name, int index);

  /**
   * The number of values of the parameter.
   */
  int count(String name);

  /**
   * All parameters of the request.
   */
  RowParams getParams();

  /**
   * A new, empty set of parameters for a sub-operation.
   */
  RowParams newParams();

  /**
   * The object carried under the name, or null.
   */
  Object getObject(String name);

  /**
   * Sets a column of the current result row.
   */
  void setResult(String name, String value);

  /**
   * The current result row.
   */
  RowParams getResponse();

  /**
   * Hands on the current result row and starts a new one.
   */
  void flush() throws DataException;

  /**
   * The writer that sets a whole result row at once.
   */
  RowWriter getWriter();

  /**
   * Runs an operation with the parameters; its rows go to the listener.
   */
  void run(Operation operation, RowParams params, ResponseListener listener) throws DataException;
}
