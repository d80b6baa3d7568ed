package ZendeLia;

/**
 * Marks a value that a ValueStore holds.
 */
public interface StoredValue {
}
