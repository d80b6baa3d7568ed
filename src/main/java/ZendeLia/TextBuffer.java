package ZendeLia;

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
  * Appends the value percent-encoded as OsUtil.urlEncode does, so a space becomes "%20".
  *
  * @param value The path segment, query name or query value.
  */
  public void appendEncoded(String value)
  {
    if (value != null)
    {
      text.append(OsUtil.urlEncode(value));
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
