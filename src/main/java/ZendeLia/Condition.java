package ZendeLia;

/**
 * The condition of a statement.
 */
public abstract class Condition {
}
