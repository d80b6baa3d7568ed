package ZendeLia;

import java.util.Map;
import java.util.TreeMap;

/**
 * Named text settings of an OAuth flow; names ignore case. A name "param:x" is an extra query
 * parameter x of the authorisation URL.
 */
public class ParameterSet
{
	private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	/**
	 * The value, or null.
	 */
	public String get(String name)
	{
		return values.get(name);
	}

	public void set(String name, String value)
	{
		values.put(name, value);
	}

	public String[] names()
	{
		return values.keySet().toArray(new String[0]);
	}
}
