package ZendeLia;

/**
 * The settings that hold for the whole process.
 */
public class ConfigHolder {
	public static ConnectionSettings settings = new ConnectionSettings();
}
