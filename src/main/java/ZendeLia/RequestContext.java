package ZendeLia;

import java.util.HashMap;
import java.util.Locale;

/**
 * The project's request: the parameters of one call, looked up by name with case ignored.
 */
public class RequestContext implements RequestMap {
  private final HashMap<String, String> values = new HashMap<String, String>();

  public void setValue(String name, String value) {
    values.put(name.toLowerCase(Locale.ROOT), value);
  }

  @Override
  public String getValue(String name) {
    return values.get(name.toLowerCase(Locale.ROOT));
  }
}
