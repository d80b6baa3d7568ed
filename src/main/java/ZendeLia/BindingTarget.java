package ZendeLia;

/**
 * Marks an object that a {@link LazyBinder} holds and binds.
 */
interface BindingTarget {
}
