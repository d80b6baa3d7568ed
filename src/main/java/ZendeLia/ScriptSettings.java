package ZendeLia;

/**
 * Settings of a script run, shared by the contexts of the templates it renders.
 */
public class ScriptSettings {
    /** Push a copy of a named item, so the stored one stays untouched. */
    public boolean copyItems;

    /** The application root, which "~" stands for in template paths. */
    public String rootDir = ".";
}
