package ZendeLia;

/**
 * A copy of a query function, as cloneFunction makes it.
 */
public interface FunctionCopy {
}
