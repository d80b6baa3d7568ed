package ZendeLia;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The context a script or template runs in: its output, its variables (items are variables too),
 * the current item, the items pushed so far, and the scope and settings it shares with the
 * templates it renders.
 */
public class ScriptContext {
    public ScriptScope scope = new ScriptScope();

    public ScriptSettings settings = new ScriptSettings();

    public Map<String, Object> variables = new HashMap<>();

    /** Mode bits; mode 8 leaves titles and descriptions alone when items are pushed. */
    public int mode;

    /** The items pushed so far, each as it stood when it was pushed, with the meta item in effect added. */
    public Vector pushedItems = new Vector();

    /** Where the keyword that runs was written, as its node gives it. */
    public String location;

    private OutputStream output;

    private ScriptItem currentItem = new ScriptItem("_item");

    private ObjectStack metas = new ObjectStack();

    /** For each scope entered and not yet exited, the names it declared. */
    private ObjectStack entered = new ObjectStack();

    public ScriptContext(OutputStream output) {
        this.output = output;
    }

    /**
     * A context for a rendered template, writing to the given output. It works on the given item,
     * or on this context's current item when that is null, and pushes into the same list.
     */
    public ScriptContext openChild(ScriptKeyword keyword, ScriptItem item, OutputStream output) {
        ScriptContext child = new ScriptContext(output);
        child.currentItem = item != null ? item : currentItem;
        child.mode = mode;
        child.scope = scope;
        child.settings = settings;
        child.pushedItems = pushedItems;
        child.metas = metas;
        return child;
    }

    /**
     * Declares the variables a node declares, unless they already are. exitScope takes back those
     * that the last enterScope added.
     */
    public void enterScope(Vector names) {
        Vector added = new Vector();
        for (Object name : names) {
            if (!scope.declared.contains(name)) {
                scope.declared.add(name);
                added.add(name);
            }
        }
        entered.push(added);
    }

    public void exitScope() {
        scope.declared.removeAll((Vector) entered.pop());
    }

    /**
     * Hooks around a keyword's run, for a host that traces keywords. A plain context has nothing
     * to do here: a keyword's error carries the location of its node in its detail.
     */
    public void enterKeyword(ScriptKeyword keyword) {
    }

    public void exitKeyword(ScriptKeyword keyword) {
    }

    public void keywordFailed(ScriptKeyword keyword, DataException error) {
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean hasMode(int bit) {
        return (mode & bit) != 0;
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public void setOutputStream(OutputStream output) {
        this.output = output;
    }

    public ScriptItem getCurrentItem() {
        return currentItem;
    }

    /**
     * The item held in the variable of that name, or null.
     */
    public ScriptItem findItem(String name) {
        Object value = variables.get(name);
        return value instanceof ScriptItem ? (ScriptItem) value : null;
    }

    public ScriptItem requireItem(String name) throws DataException {
        ScriptItem item = findItem(name);
        if (item == null) {
            throw new DataException("rsb:item", "No such item " + name);
        }
        return item;
    }

    public ScriptItem getOrCreateItem(String name) {
        ScriptItem item = findItem(name);
        if (item == null) {
            item = new ScriptItem(name);
            variables.put(name, item);
        }
        return item;
    }

    public void pushMeta(ScriptItem meta) {
        metas.push(meta);
    }

    public void popMeta() {
        metas.pop();
    }

    /**
     * Pushes a copy of the item as it stands, with the meta item in effect added to it.
     */
    public void pushItem(ScriptItem item) {
        ScriptItem pushed = ScriptItem.copy(item, true);
        if (!metas.isEmpty()) {
            pushed.addItem((ScriptItem) metas.peek());
        }
        pushedItems.add(pushed);
    }
}
