/*
 * Holds a named value with an alias and an optional schema prefix. matches compares a string with
 * "schema:name" when the string has a colon after its first character, else with the name alone.
 * equals accepts a String, through matches, or another NamedOption, by alias and name, which
 * hashCode also uses.
 */
package ZendeLia;

public class NamedOption extends XmlItem {
	String name;
	String alias;
	String schema;
	String value;

	public NamedOption(String name, String alias, String schema, String value) {
		this.name = name;
		this.alias = alias;
		this.schema = schema;
		this.value = value;
	}

	public NamedOption() {
		this.name = "";
		this.alias = "";
		this.schema = "";
		this.value = "";
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getSchema() {
		return schema;
	}

	public String getValue() {
		return value;
	}

	public boolean matches(String nm) {
		// A colon at index 0, as in ":x", does not count, so ":x" is compared with the name alone.
		if (nm.indexOf(":") > 0)
			return nm.equals(schema + ":" + name);
		else
			return nm.equals(name);
	}

	public boolean equals(Object o) {
		if (o instanceof String)
			return matches((String) o);
		if (o instanceof NamedOption) {
			NamedOption n = (NamedOption) o;
			return alias.equals(n.alias) && name.equals(n.name);
		}
		return super.equals(o);
	}

	public int hashCode() {
		return java.util.Objects.hash(alias, name);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (schema.length() > 0) sb.append(schema + ":");
		// single quotes when the value contains a double quote
		int quotec = value.indexOf("\"") >= 0 ? '\'' : '\"';
		// E.g. schema "s", name "n" and value say "hi" give s:n='say "hi"'.
		sb.append(name + "=" + (char) quotec + value + (char) quotec);
		return sb.toString();
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
