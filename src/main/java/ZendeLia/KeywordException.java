package ZendeLia;

/**
 * The error of a script keyword: its code is the keyword name, and its detail the location of the
 * node it was written on.
 */
public class KeywordException extends DataException {
    public KeywordException(String name, String message, ScriptNode node) {
        super(name, message, node == null ? null : node.location);
    }
}
