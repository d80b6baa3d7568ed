package ZendeLia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The project's request: the parameters of one call (names ignore case, a name may have several
 * values), the objects it carries, and the result rows that the call gives, in order. It runs the
 * operations that a handler starts.
 */
public class RequestContext implements RequestMap, OperationExecutor {
  private final RowParams params = new RowParams();
  private final Map<String, Object> objects = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
  private final List<RowParams> results = new ArrayList<RowParams>();
  private RowParams response = new RowParams();

  /**
   * Sets the parameter's only value; a name ending in # adds a value to it instead.
   */
  public void setValue(String name, String value) {
    params.put(name, value);
  }

  public void setObject(String name, Object value) {
    objects.put(name, value);
  }

  /**
   * The result rows handed on so far.
   */
  public List<RowParams> getResults() {
    return results;
  }

  @Override
  public String getValue(String name) {
    return params.get(name);
  }

  @Override
  public String get(String name, int index) {
    return params.get(name, index);
  }

  @Override
  public int count(String name) {
    return params.count(name);
  }

  @Override
  public RowParams getParams() {
    return params;
  }

  @Override
  public RowParams newParams() {
    return new RowParams();
  }

  @Override
  public Object getObject(String name) {
    return objects.get(name);
  }

  @Override
  public void setResult(String name, String value) {
    response.put(name, value);
  }

  @Override
  public RowParams getResponse() {
    return response;
  }

  @Override
  public void flush() throws DataException {
    results.add(response);
    response = new RowParams();
  }

  @Override
  public void run(Operation operation, RowParams params, ResponseListener listener) throws DataException {
    operation.run(this, params, listener);
  }

  @Override
  public void execute(Operation operation, PropertyCollection properties, AttributeListener listener)
      throws DataException {
    run(operation, (RowParams) properties, row -> listener.onAttributes(row));
  }
}
