package ZendeLia;

import java.util.Vector;

/**
 * A tag of a parsed script or template: its name as written, its attributes (NamedOption), its
 * child nodes and the keyword built from it. Text between tags is a node without a name.
 */
public class ScriptNode {
    public String name;

    /** The template the node was parsed from; it holds the working directory. */
    public FileTemplate context;

    /** Where the node was written, as "page.rsb:3", or "3" in inline text. */
    public String location;

    public final Vector attributes = new Vector();

    /** The names of the variables that the node declares. */
    public final Vector scope = new Vector();

    public Object keyword;

    private final Vector children = new Vector();

    public ScriptNode(String name, FileTemplate context, String location) {
        this.name = name;
        this.context = context;
        this.location = location;
    }

    public Vector getChildren() {
        return children;
    }

    public void attach(ScriptNode child) {
        children.add(child);
    }

    /**
     * Runs the keywords of the child nodes in order.
     */
    public void processChildren(ScriptContext context) throws DataException {
        for (Object child : children) {
            ((ScriptKeyword) ((ScriptNode) child).keyword).process(context);
        }
    }

    /**
     * Writes the code of the child nodes in order.
     */
    public void generateChildren(CodeOutput output) throws DataException {
        for (Object child : children) {
            ((ScriptKeyword) ((ScriptNode) child).keyword).generate(output);
        }
    }
}
