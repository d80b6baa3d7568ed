package ZendeLia;

/**
 * An element of a spec tree that holds other elements.
 */
public interface SpecParent
{
}
