package ZendeLia;

/**
 * A name that may also be known under aliases.
 */
interface AliasSource {
	String getName();

	String resolveAlias(String name);

	String[] getAliases();
}
