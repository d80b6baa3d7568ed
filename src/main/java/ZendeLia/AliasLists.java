package ZendeLia;

import java.util.List;

/**
 * Helpers over a list of alias names.
 */
class AliasLists {

	/**
	 * The alias that equals the name ignoring case, or null (also for a null list).
	 */
	static String find(List<String> aliases, String name) {
		if (aliases != null) {
			for (String alias : aliases) {
				if (alias != null && alias.equalsIgnoreCase(name)) {
					return alias;
				}
			}
		}
		return null;
	}

	/**
	 * The aliases as an array; no aliases give an empty array.
	 */
	static String[] toArray(List<String> aliases) {
		return aliases == null ? new String[0] : aliases.toArray(new String[0]);
	}
}
