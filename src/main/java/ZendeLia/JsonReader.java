package ZendeLia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON text and selects its values by path: "/json" is the root, "/json/a/b" a member of
 * a member, and "/[n]" the n-th element of an array, counted from 1, as in
 * "/json/files/[2]/owners/[1]/displayName". Numbers, booleans and strings all read as text;
 * null reads as "".
 */
class JsonReader
{
  private String input = "";
  private int pos;
  private Object root;
  private Object selected;

  public void setInput(String value)
  {
    input = value == null ? "" : value;
    root = null;
    selected = null;
  }

  /**
  * Parses the input; text that is not JSON is CoderException 600.
  */
  public void parse()
  {
    pos = 0;
    root = readValue();
    skipSpace();

    if (pos < input.length())
    {
      throw invalid();
    }
  }

  /**
  * Selects the value at the path.
  *
  * @return false, with nothing selected, when the path does not exist.
  */
  public boolean select(String path)
  {
    String[] parts = path.split("/");
    Object node = (parts.length > 1 && parts[1].equals("json")) ? root : null;

    for (int i = 2; i < parts.length && node != null; i++)
    {
      String part = parts[i];

      if (part.startsWith("[") && part.endsWith("]") && node instanceof List)
      {
        List<?> list = (List<?>)node;
        int index = Integer.parseInt(part.substring(1, part.length() - 1)) - 1;
        node = index >= 0 && index < list.size() ? list.get(index) : null;
      }
      else
      {
        node = node instanceof Map ? ((Map<?, ?>)node).get(part) : null;
      }
    }

    selected = node;
    return node != null;
  }

  /**
  * Selects the value at the path; a missing path is CoderException 600.
  */
  public void setPath(String path)
  {
    if (!select(path))
    {
      throw new CoderException(600, "No JSON value at " + path + ".");
    }
  }

  /**
  * @return The selected value as text, or "" for an object, an array or nothing.
  */
  public String getValue()
  {
    return selected instanceof String ? (String)selected : "";
  }

  /**
  * @return The member names of the selected object, in the order of the text; none for any other
  * value.
  */
  public String[] getNames()
  {
    return selected instanceof Map ? ((Map<?, ?>)selected).keySet().toArray(new String[0]) : new String[0];
  }

  /**
  * @return The number of elements or members of the selected value.
  */
  public int getChildCount()
  {
    if (selected instanceof List)
    {
      return ((List<?>)selected).size();
    }

    return selected instanceof Map ? ((Map<?, ?>)selected).size() : 0;
  }

  private Object readValue()
  {
    skipSpace();

    if (pos >= input.length())
    {
      throw invalid();
    }

    char c = input.charAt(pos);

    if (c == '{')
    {
      Map<String, Object> map = new LinkedHashMap<String, Object>();
      pos++;

      if (!consume('}'))
      {
        do
        {
          skipSpace();
          String name = readString();
          skipSpace();
          expect(':');
          map.put(name, readValue());
          skipSpace();
        }
        while (consume(','));

        expect('}');
      }

      return map;
    }

    if (c == '[')
    {
      List<Object> list = new ArrayList<Object>();
      pos++;

      if (!consume(']'))
      {
        do
        {
          list.add(readValue());
          skipSpace();
        }
        while (consume(','));

        expect(']');
      }

      return list;
    }

    if (c == '"')
    {
      return readString();
    }

    // A literal: a number, true, false or null
    int start = pos;

    while (pos < input.length() && "{}[],: \t\r\n\"".indexOf(input.charAt(pos)) < 0)
    {
      pos++;
    }

    String literal = input.substring(start, pos);

    if (literal.equals("true") || literal.equals("false") || literal.equals("null"))
    {
      return literal.equals("null") ? "" : literal;
    }

    if (!literal.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?"))
    {
      throw invalid();
    }

    return literal;
  }

  private String readString()
  {
    expect('"');
    StringBuilder text = new StringBuilder();

    while (pos < input.length())
    {
      char c = input.charAt(pos++);

      if (c == '"')
      {
        return text.toString();
      }

      if (c == '\\' && pos < input.length())
      {
        c = input.charAt(pos++);

        switch (c)
        {
          case 'b': c = '\b'; break;
          case 'f': c = '\f'; break;
          case 'n': c = '\n'; break;
          case 'r': c = '\r'; break;
          case 't': c = '\t'; break;
          case 'u':
          {
            if (pos + 4 > input.length() || !input.substring(pos, pos + 4).matches("[0-9a-fA-F]{4}"))
            {
              throw invalid();
            }

            c = (char)Integer.parseInt(input.substring(pos, pos + 4), 16);
            pos += 4;
            break;
          }
          default: break;
        }
      }

      text.append(c);
    }

    throw invalid();
  }

  private void skipSpace()
  {
    while (pos < input.length() && Character.isWhitespace(input.charAt(pos)))
    {
      pos++;
    }
  }

  private boolean consume(char c)
  {
    skipSpace();

    if (pos < input.length() && input.charAt(pos) == c)
    {
      pos++;
      return true;
    }

    return false;
  }

  private void expect(char c)
  {
    if (!consume(c))
    {
      throw invalid();
    }
  }

  private CoderException invalid()
  {
    return new CoderException(600, "Invalid JSON at position " + pos + ".");
  }
}
