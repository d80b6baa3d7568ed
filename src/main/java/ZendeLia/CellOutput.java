package ZendeLia;

/**
 * Marks an object that cells are written to.
 */
public interface CellOutput {
}
