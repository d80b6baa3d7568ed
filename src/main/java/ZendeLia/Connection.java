package ZendeLia;

/**
 * A connection as handlers read it: its properties by name, case ignored.
 */
public interface Connection {
	/**
	 * The value of the property, or null when it is unset.
	 */
	String getProperty(String name);
}
