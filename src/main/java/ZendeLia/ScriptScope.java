package ZendeLia;

import java.util.Vector;

/**
 * The scope that a script run and the templates it renders share: the stack of template frames
 * and the names of the declared variables, which rendered templates receive.
 */
public class ScriptScope {
    public final ObjectStack stack = new ObjectStack();

    public final Vector declared = new Vector();
}
