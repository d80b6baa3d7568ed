package ZendeLia;

/**
 * A file transfer: the source URI and settings (User, Password) taken from its properties, and
 * the destination it writes to.
 */
public class TransferRequest {
  private final RowParams properties;
  private FileDestination destination;

  public TransferRequest(RequestMap request, PropertyCollection properties) {
    this.properties = (RowParams) properties;
  }

  public void setDestination(FileDestination destination) {
    this.destination = destination;
  }

  /**
   * The URI to read.
   */
  public String getSource() {
    return properties.get("URI");
  }

  public FileDestination getTarget() {
    return destination;
  }

  /**
   * A setting of the transfer, or null.
   */
  public String getProperty(String name) {
    return properties.get(name);
  }
}
