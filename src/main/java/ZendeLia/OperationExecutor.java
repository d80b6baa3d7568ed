package ZendeLia;

/**
 * Runs an operation with a set of properties and hands each row it reports to the listener as
 * attributes.
 */
public interface OperationExecutor {
  void execute(Operation operation, PropertyCollection properties, AttributeListener listener)
      throws DataException;
}
