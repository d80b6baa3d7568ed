package ZendeLia;

/**
 * The local file that a transfer writes to. transferV2 asks for the second transfer protocol,
 * which plain HTTP does not have, so it changes nothing here.
 */
public class FileDestination {
  private final String path;

  public FileDestination(String path, boolean transferV2) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
