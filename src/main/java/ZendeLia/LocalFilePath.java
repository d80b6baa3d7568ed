package ZendeLia;

/**
 * The path of the local file that downloads are written to.
 */
class LocalFilePath
{
  private final TextBuffer path = new TextBuffer();

  public int length()
  {
    return path.length();
  }

  public String getPath()
  {
    return path.getValue();
  }

  public void setPath(String value)
  {
    path.setValue(value);
  }

  public void appendPath(String suffix)
  {
    path.append(suffix);
  }
}
