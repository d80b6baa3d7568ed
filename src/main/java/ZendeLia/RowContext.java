package ZendeLia;

/**
 * The context that a query function is evaluated in, such as the column that holds it.
 */
public interface RowContext {
}
