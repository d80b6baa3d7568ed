package ZendeLia;

/**
 * A formatter that documents itself in an rsb:info text.
 */
public interface Describable {
  
  String describe();
}
