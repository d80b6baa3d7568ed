package ZendeLia;

/**
 * The request a handler receives: its parameters by name.
 */
public interface RequestMap {

  /**
   * The parameter's value, or null when it is absent. Names ignore case.
   */
  String getValue(String name);
}
