package ZendeLia;

/**
 * A connection-property table: a flat array of 15-string records (name, label, type, default,
 * choices, description, required, category, session flag, sensitivity, position, category rank,
 * condition, informational, type modifier). A new array on every call.
 */
interface PropertyProvider {
	String[] getProperties();
}
