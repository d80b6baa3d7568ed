package ZendeLia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Named values, several to a name, in the order the names came. Names ignore case and keep the
 * spelling they were first given. put("x#", v) adds v to the values of x; put("x", v) makes v
 * its only value.
 */
public class RowParams
{
	private final Map<String, Param> params = new LinkedHashMap<>();

	/**
	 * The first value of the name, or null.
	 */
	public String get(String name)
	{
		return get(name, 0);
	}

	/**
	 * The value at the index, or null.
	 */
	public String get(String name, int index)
	{
		Param p = params.get(name.toLowerCase(Locale.ROOT));
		return p == null || index < 0 || index >= p.values.size() ? null : p.values.get(index);
	}

	public int count(String name)
	{
		Param p = params.get(name.toLowerCase(Locale.ROOT));
		return p == null ? 0 : p.values.size();
	}

	/**
	 * The names, each once, in their first spelling.
	 */
	public String[] names()
	{
		List<String> names = new ArrayList<>();
		for (Param p : params.values())
		{
			names.add(p.name);
		}
		return names.toArray(new String[0]);
	}

	public void put(String name, String value)
	{
		boolean add = name.endsWith("#");
		String plain = add ? name.substring(0, name.length() - 1) : name;
		Param p = params.computeIfAbsent(plain.toLowerCase(Locale.ROOT), k -> new Param(plain));
		if (!add)
		{
			p.values.clear();
		}
		p.values.add(value);
	}

	/**
	 * Makes this row one of the given columns; the values set before are dropped.
	 */
	public void setHeader(HashMap<String, Integer> header)
	{
		params.clear();
	}

	private static class Param
	{
		final String name;
		final List<String> values = new ArrayList<>();

		Param(String name)
		{
			this.name = name;
		}
	}
}
