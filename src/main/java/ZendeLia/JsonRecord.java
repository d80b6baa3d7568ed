package ZendeLia;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one JSON object. A field that holds an object or an array gives its JSON text; a
 * null field, or any field of text that is no JSON object, gives null.
 */
public class JsonRecord
{
	private final Map<String, String> fields = new LinkedHashMap<>();
	private final String text;
	private int pos;

	public JsonRecord(String json)
	{
		text = json == null ? "" : json;
		try
		{
			if (next() == '{')
			{
				readContainer(fields);
			}
		}
		catch (RuntimeException e)
		{
			// not JSON: the fields read so far stay
		}
	}

	public String getString(String field)
	{
		return fields.get(field);
	}

	/**
	 * The field names, in the order of the text.
	 */
	public String[] names()
	{
		return fields.keySet().toArray(new String[0]);
	}

	private char next()
	{
		while (Character.isWhitespace(text.charAt(pos)))
		{
			pos++;
		}
		return text.charAt(pos);
	}

	private void readContainer(Map<String, String> into)
	{
		char close = text.charAt(pos++) == '{' ? '}' : ']';
		if (next() == close)
		{
			pos++;
			return;
		}
		while (true)
		{
			String name = null;
			if (close == '}')
			{
				next();
				name = readString();
				if (next() != ':')
				{
					throw new IllegalArgumentException("':' expected at " + pos);
				}
				pos++;
			}
			String value = readValue();
			if (into != null)
			{
				into.put(name, value);
			}
			char c = next();
			pos++;
			if (c == close)
			{
				return;
			}
			if (c != ',')
			{
				throw new IllegalArgumentException("',' expected at " + pos);
			}
		}
	}

	private String readValue()
	{
		char c = next();
		if (c == '"')
		{
			return readString();
		}
		int start = pos;
		if (c == '{' || c == '[')
		{
			readContainer(null);
			return text.substring(start, pos);
		}
		while (pos < text.length() && ",}] \t\r\n".indexOf(text.charAt(pos)) < 0)
		{
			pos++;
		}
		String literal = text.substring(start, pos);
		return literal.equals("null") ? null : literal;
	}

	private String readString()
	{
		if (text.charAt(pos++) != '"')
		{
			throw new IllegalArgumentException("'\"' expected at " + pos);
		}
		StringBuilder s = new StringBuilder();
		for (char c; (c = text.charAt(pos++)) != '"';)
		{
			if (c == '\\')
			{
				c = text.charAt(pos++);
				int i = "bfnrt".indexOf(c);
				if (c == 'u')
				{
					c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
					pos += 4;
				}
				else if (i >= 0)
				{
					c = "\b\f\n\r\t".charAt(i);
				}
			}
			s.append(c);
		}
		return s.toString();
	}
}
