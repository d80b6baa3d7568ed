package ZendeLia;

/**
 * A request for data: its URL, the connection it names, and the source and front-end requests it
 * was made for, each of which may name the connection instead.
 */
public class DataRequest {
  private final String url;
  private final ConnectionDescriptor connectionDescriptor;
  private final DataRequest source;
  private final DataRequest frontend;

  public DataRequest(String url, ConnectionDescriptor connectionDescriptor, DataRequest source, DataRequest frontend) {
    this.url = url;
    this.connectionDescriptor = connectionDescriptor;
    this.source = source;
    this.frontend = frontend;
  }

  public String getUrl() {
    return url;
  }

  public ConnectionDescriptor getConnectionDescriptor() {
    return connectionDescriptor;
  }

  public DataRequest getSource() {
    return source;
  }

  public DataRequest getFrontend() {
    return frontend;
  }
}
