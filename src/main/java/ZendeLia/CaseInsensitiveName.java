/*
 * Holds a name with an optional alias list, passes alias lookup and array conversion to
 * AliasLists, and compares instances by name alone, ignoring case. The alias list plays no part in
 * equality or hashing. hashCode lowers the name with Locale.ROOT, so names that differ only in
 * letter case, such as "ID" and "id", hash alike, just as equals treats them as equal.
 */
package ZendeLia;

import java.util.List;

public final class CaseInsensitiveName implements AliasSource {
	private final String name;

	private final List<String> aliases;
	
	public CaseInsensitiveName(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}
	
  /**
   * Each name is wrapped with a null alias list. A null array returns null, and an empty array
   * returns an empty array.
   */
  public static CaseInsensitiveName[] ofNames(String[] names) {
  	if (names != null) {
  		CaseInsensitiveName[] instances = new CaseInsensitiveName[names.length];
  		for(int i = 0 ; i < names.length ; i++) {
  			instances[i] = new CaseInsensitiveName(names[i], null);
  		}
  		return instances;
  	}
  	return null;
  }

	public String getName() {
		return name;
	}

	public String resolveAlias(String columnName) {
		return AliasLists.find(aliases, columnName);
	}

	public String[] getAliases() {
		return AliasLists.toArray(aliases);
	}

	/**
	 * The copy shares the same aliases list reference rather than copying the list.
	 */
	public CaseInsensitiveName clone() {
		return new CaseInsensitiveName(name, aliases);
	}

  public boolean equals(Object obj) {
  	if(obj instanceof CaseInsensitiveName) {
  		CaseInsensitiveName other = (CaseInsensitiveName) obj;
  		return namesEqual(this.getName(), other.getName());
  	}
  	return false;
  }
  
  /**
   * Two null names count as equal, but a null name never equals a non-null one.
   */
  private boolean namesEqual(String nameA, String nameB) {
  	if(nameA == null) {
  		return nameB == null;
  	}
  	return nameA.equalsIgnoreCase(nameB);
  }

	public int hashCode() {
		return name == null ? 0 : name.toLowerCase(java.util.Locale.ROOT).hashCode();
	}
}
