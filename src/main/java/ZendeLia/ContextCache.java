package ZendeLia;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Values kept for the life of a request's connection, such as the local copy of a downloaded
 * workbook, so that they are made once per connection.
 */
public class ContextCache {
  private static final Map<Object, Map<String, Object>> cache =
      new WeakHashMap<Object, Map<String, Object>>();

  /**
   * The value kept under the key for the request's connection, or null.
   */
  public static synchronized Object get(RequestMap request, String key) {
    return get(request.getObject("connection"), key);
  }

  /**
   * The value kept under the key for the connection, or null.
   */
  static synchronized Object get(Object connection, String key) {
    Map<String, Object> values = cache.get(connection);
    return values == null ? null : values.get(key);
  }

  public static synchronized void put(RequestMap request, String key, Object value) {
    cache.computeIfAbsent(request.getObject("connection"), k -> new HashMap<String, Object>())
        .put(key, value);
  }
}
