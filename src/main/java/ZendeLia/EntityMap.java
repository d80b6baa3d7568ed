package ZendeLia;

import java.util.Hashtable;

/**
 * Entity values by name, for the entities a document declares itself.
 */
public class EntityMap extends Hashtable<String, String> {

	public String resolve(String name) {
		return get(name);
	}
}
