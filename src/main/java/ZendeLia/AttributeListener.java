package ZendeLia;

/**
 * Takes the attributes that an operation reports.
 */
public interface AttributeListener {
  void onAttributes(AttributeSource values) throws DataException;
}
