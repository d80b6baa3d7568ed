package ZendeLia;

/**
 * Writes a JSON text piece by piece, placing the commas between members and elements.
 */
class JsonWriter
{
  /** A value written as a JSON string; any other kind is written as it is, such as true. */
  public static final int KIND_STRING = 2;

  private final StringBuilder text = new StringBuilder();
  private boolean needComma;

  public void beginObject()
  {
    begin('{');
  }

  public void endObject()
  {
    end('}');
  }

  public void beginArray()
  {
    begin('[');
  }

  public void endArray()
  {
    end(']');
  }

  /**
  * Writes a member name; its value follows.
  */
  public void writeName(String name)
  {
    writeValue(name, KIND_STRING);
    text.append(':');
    needComma = false;
  }

  public void writeValue(String value, int kind)
  {
    if (needComma)
    {
      text.append(',');
    }

    if (kind != KIND_STRING)
    {
      text.append(value);
    }
    else
    {
      text.append('"');

      for (char c : value.toCharArray())
      {
        if (c == '"' || c == '\\')
        {
          text.append('\\').append(c);
        }
        else if (c < 0x20)
        {
          text.append(String.format("\\u%04x", (int)c));
        }
        else
        {
          text.append(c);
        }
      }

      text.append('"');
    }

    needComma = true;
  }

  /**
  * @return The JSON written so far.
  */
  public String getText()
  {
    return text.toString();
  }

  private void begin(char c)
  {
    if (needComma)
    {
      text.append(',');
    }

    text.append(c);
    needComma = false;
  }

  private void end(char c)
  {
    text.append(c);
    needComma = true;
  }
}
