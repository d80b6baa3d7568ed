package ZendeLia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Named values, several to a name, in the order the names came. Names ignore case, unless the
 * params are strict, and keep the spelling they were first given. put("x#", v) adds v to the
 * values of x; put("x", v) makes v its only value. A header and values make it one record.
 */
public class RowParams implements PropertyCollection, AttributeSource
{
	private final Map<String, Param> params = new LinkedHashMap<>();
	private HashMap<String, Integer> header = new HashMap<>();
	private boolean strict;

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
		if (p != null && strict && !p.name.equals(name))
		{
			p = null;
		}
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

	@Override
	public String getAttribute(String name)
	{
		return get(name);
	}

	/**
	 * The first value of each name, in order.
	 */
	@Override
	public Object[] getValues()
	{
		List<String> values = new ArrayList<>();
		for (Param p : params.values())
		{
			values.add(p.values.get(0));
		}
		return values.toArray();
	}

	@Override
	public void setProperty(String name, String value)
	{
		put(name, value);
	}

	@Override
	public void setIndexedProperty(String name, String value, int index)
	{
		Param p = params.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new Param(name));
		while (p.values.size() <= index)
		{
			p.values.add(null);
		}
		p.values.set(index, value);
	}

	/**
	 * Makes this row one of the given columns, each at its position; the values set before are
	 * dropped.
	 */
	public void setHeader(HashMap<String, Integer> header)
	{
		params.clear();
		this.header = header;
	}

	/**
	 * With strict on, a name is found only in the spelling it was given.
	 */
	public void setStrict(boolean strict)
	{
		this.strict = strict;
	}

	/**
	 * Sets each column of the header to the value at its position.
	 */
	public void setValues(Vector values)
	{
		List<Map.Entry<String, Integer>> columns = new ArrayList<>(header.entrySet());
		columns.sort(Map.Entry.comparingByValue());
		for (Map.Entry<String, Integer> column : columns)
		{
			Object value = values.get(column.getValue());
			put(column.getKey(), value == null ? null : value.toString());
		}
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
