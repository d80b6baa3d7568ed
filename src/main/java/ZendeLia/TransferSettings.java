package ZendeLia;

/**
 * Puts the connection's credentials (User, Password) into the properties of a transfer.
 */
public class TransferSettings {

  public static void apply(RequestMap request, PropertyCollection properties,
      ConnectionSettings connection) {
    String[] names = { "User", "Password" };
    for (String name : names) {
      if (!OsUtil.isEmpty(connection.getProperty(name))) {
        properties.setProperty(name, connection.getProperty(name));
      }
    }
  }
}
