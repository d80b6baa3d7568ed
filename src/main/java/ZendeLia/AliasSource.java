package ZendeLia;

/**
 * A name that may also be known under aliases.
 */
interface AliasSource {
}
