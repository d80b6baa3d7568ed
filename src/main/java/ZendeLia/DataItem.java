package ZendeLia;

import java.util.Map;
import java.util.TreeMap;

/**
 * One item of data, such as a data row or a schema row, whose attributes are read by name (case
 * ignored).
 */
public class DataItem {
  private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  /**
   * Null when the attribute is absent.
   */
  public String getAttribute(String name) {
    return attributes.get(name);
  }

  /**
   * 0 when the attribute is absent.
   */
  public int getInt(String name) {
    return OsUtil.toInt(getAttribute(name), 0);
  }

  public DataItem setAttribute(String name, String value) {
    attributes.put(name, value);
    return this;
  }
}
