package ZendeLia;

/**
 * One item of data, such as a schema row, whose attributes are read by name.
 */
public interface DataItem {

  String getAttribute(String name);

  /**
   * 0 when the attribute is absent.
   */
  int getInt(String name);
}
