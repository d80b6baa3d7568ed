package ZendeLia;

/**
 * Names the connection that rows come from: its protocol, its provider name and its connection
 * string, whose name=value pairs make its settings.
 */
public class ConnectionDescriptor {
  private final String protocol;
  private final String name;
  private final ConnectionSettings settings = new ConnectionSettings();

  public ConnectionDescriptor(String name) {
    this(null, name, null);
  }

  public ConnectionDescriptor(String protocol, String name, String connectionString) {
    this.protocol = protocol;
    this.name = name;
    settings.applyConnectionString(connectionString);
  }

  public String getProtocol() {
    return protocol;
  }

  public String getName() {
    return name;
  }

  public ConnectionSettings getSettings() {
    return settings;
  }
}
