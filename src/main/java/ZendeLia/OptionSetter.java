package ZendeLia;

/**
 * Options arrive as name and value strings. Any parsing of the value is up to the implementing
 * class.
 */
interface OptionSetter {

  /**
   * Sets the option name to the value provided
   * @param property name of the option to set
   * @param value new value for the property
   */
  public abstract void setOption(String property, String value);
}
