package ZendeLia;

/**
 * A URL split at its first colon into the scheme and the rest.
 */
public class ParsedUrl {
  private final String scheme;
  private final String rest;

  /**
   * Fails when the URL is null or has no scheme before a colon.
   */
  public ParsedUrl(String url) throws DataException {
    int colon = url == null ? -1 : url.indexOf(':');
    if (colon <= 0) {
      throw new DataException("ParsedUrl", "Not a URL: " + url);
    }
    scheme = url.substring(0, colon);
    rest = url.substring(colon + 1);
  }

  public String getScheme() {
    return scheme;
  }

  public String getRest() {
    return rest;
  }
}
