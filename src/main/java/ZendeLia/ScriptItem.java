package ZendeLia;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An item of a script: a name, attributes that each hold a list of values ("rss:title"), and the
 * items added to it.
 */
public class ScriptItem {
    public String name;

    /** The items added with addItem, in order. */
    public final Vector items = new Vector();

    private final Map<String, Vector> attributes = new LinkedHashMap<>();

    public ScriptItem(String name) {
        this.name = name;
    }

    public void addItem(ScriptItem item) {
        items.add(item);
    }

    /**
     * A copy with its own value lists. A deep copy also copies the added items; a shallow one
     * shares them.
     */
    public static ScriptItem copy(ScriptItem item, boolean deep) {
        ScriptItem copy = new ScriptItem(item.name);
        for (Map.Entry<String, Vector> entry : item.attributes.entrySet()) {
            copy.attributes.put(entry.getKey(), new Vector(entry.getValue()));
        }
        for (Object added : item.items) {
            copy.items.add(deep ? copy((ScriptItem) added, true) : added);
        }
        return copy;
    }

    /**
     * The values of an attribute; an absent one gives null, or a new empty list when create is
     * set.
     */
    public Vector getValues(String name, boolean create) {
        Vector values = attributes.get(name);
        if (values == null && create) {
            values = new Vector();
            attributes.put(name, values);
        }
        return values;
    }

    /**
     * Replaces the values of an attribute with the one value.
     */
    public void setValue(String name, String value) {
        Vector values = new Vector();
        values.add(value);
        attributes.put(name, values);
    }

    /**
     * Replaces the values of an attribute; null removes the attribute.
     */
    public void setValues(String name, Vector values) {
        if (values == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, values);
        }
    }
}
