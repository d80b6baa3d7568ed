package ZendeLia;

import java.nio.charset.StandardCharsets;

/**
 * A mutable string used by the Drive client to build paths, URLs, headers and values. Every
 * input may be null, which counts as an empty string.
 */
class TextBuffer
{
  private final StringBuilder text = new StringBuilder();

  public void setValue(String value)
  {
    text.setLength(0);
    append(value);
  }

  public String getValue()
  {
    return text.toString();
  }

  public void clear()
  {
    text.setLength(0);
  }

  public int length()
  {
    return text.length();
  }

  public void append(String value)
  {
    if (value != null)
    {
      text.append(value);
    }
  }

  public void appendChar(char value)
  {
    text.append(value);
  }

  public void appendInt(int value)
  {
    text.append(value);
  }

  public void appendLong(long value)
  {
    text.append(value);
  }

  public void appendBuffer(TextBuffer value)
  {
    if (value != null)
    {
      text.append(value.text);
    }
  }

  /**
  * Appends the value percent-encoded as UTF-8. Only A-Z, a-z, 0-9 and "-_.~" stay as they are,
  * so a space becomes "%20".
  *
  * @param value The path segment, query name or query value.
  */
  public void appendEncoded(String value)
  {
    if (value == null)
    {
      return;
    }

    for (byte b : value.getBytes(StandardCharsets.UTF_8))
    {
      char c = (char)(b & 0xFF);

      if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') ||
        c == '-' || c == '_' || c == '.' || c == '~')
      {
        text.append(c);
      }
      else
      {
        text.append('%');
        text.append(Character.toUpperCase(Character.forDigit(c >> 4, 16)));
        text.append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
      }
    }
  }

  public boolean startsWith(String value)
  {
    return value != null && getValue().startsWith(value);
  }

  public boolean endsWith(String value)
  {
    return value != null && getValue().endsWith(value);
  }

  public boolean contains(String value)
  {
    return value != null && text.indexOf(value) >= 0;
  }

  public int indexOfChar(char value)
  {
    return text.indexOf(String.valueOf(value));
  }

  public int indexOf(String value)
  {
    return value == null ? -1 : text.indexOf(value);
  }

  public String substring(int begin)
  {
    return text.substring(begin);
  }

  /**
  * Keeps only the characters from start up to, not including, end.
  */
  public void keepRange(int start, int end)
  {
    text.setLength(end);
    text.delete(0, start);
  }

  public void removeLeading(int count)
  {
    text.delete(0, Math.min(count, text.length()));
  }

  public void trim()
  {
    setValue(getValue().trim());
  }

  public void toLowerCase()
  {
    setValue(getValue().toLowerCase(java.util.Locale.ROOT));
  }

  /**
  * @return The content as a number, or 0 when it is not one.
  */
  public long toLong()
  {
    try
    {
      return Long.parseLong(getValue().trim());
    }
    catch (NumberFormatException e)
    {
      return 0L;
    }
  }

  /**
  * @return The content with any markup tags removed, as an error body that is not JSON is shown.
  */
  public String getPlainText()
  {
    return getValue().replaceAll("<[^>]*>", "").trim();
  }
}
