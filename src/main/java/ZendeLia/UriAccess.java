package ZendeLia;

import java.util.Locale;

/**
 * Tells how the file of a URI connection property is reached.
 */
public class UriAccess {

  /**
   * LOCAL_FILE for file:// or a path with no scheme, HTTP for http:// and https://, else UNKNOWN.
   */
  public static AccessType getAccessType(String uri, ConnectionSettings connection)
      throws DataException {
    int colon = uri.indexOf("://");
    String scheme = colon < 0 ? "file" : uri.substring(0, colon).toLowerCase(Locale.ROOT);
    if (scheme.equals("file")) {
      return AccessType.LOCAL_FILE;
    } else if (scheme.equals("http") || scheme.equals("https")) {
      return AccessType.HTTP;
    }
    return AccessType.UNKNOWN;
  }
}
