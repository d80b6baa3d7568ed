package ZendeLia;

/**
 * Static helpers for connection URLs.
 */
public class UrlUtil {

  /**
   * Splits protocol:provider:connection-string, such as jdbc:excel:URI=a.xlsx;Header=true, into
   * its three parts; fails when the provider has no colon after it.
   */
  public static String[] splitConnectionUrl(ParsedUrl url) throws DataException {
    int colon = url.getRest().indexOf(':');
    if (colon <= 0) {
      throw new DataException("ParsedUrl", "Not a connection URL: " + url.getScheme() + ":" + url.getRest());
    }
    return new String[] { url.getScheme(), url.getRest().substring(0, colon), url.getRest().substring(colon + 1) };
  }
}
