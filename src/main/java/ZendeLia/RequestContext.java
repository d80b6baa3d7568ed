package ZendeLia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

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
  public RowWriter getWriter() {
    return writer;
  }

  /**
   * Sets the columns of a row on the current result row, in slot order; a null slot stays unset.
   */
  private final RowWriter writer = new RowWriter() {
    private boolean enabled = true;
    private HashMap<String, Integer> columns = new HashMap<String, Integer>();

    public void setWriteEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public void setColumnMap(HashMap<String, Integer> columns) {
      this.columns = columns;
    }

    public void writeRow(Vector row) {
      String[] names = new String[row.size()];
      for (Map.Entry<String, Integer> column : columns.entrySet()) {
        names[column.getValue()] = column.getKey();
      }
      for (int i = 0; enabled && i < names.length; i++) {
        if (names[i] != null && row.get(i) != null) {
          response.put(names[i], row.get(i).toString());
        }
      }
    }
  };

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
