package ZendeLia;

/**
 * The named text properties that an operation runs with.
 */
public interface PropertyCollection {

  /**
   * Makes the value the property's only value.
   */
  void setProperty(String name, String value);

  /**
   * Sets the value at the index of a property with several values; slots before it that were
   * never set hold null.
   */
  void setIndexedProperty(String name, String value, int index);
}
