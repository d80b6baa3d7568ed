package ZendeLia;

/**
 * A keyword of a script or template (render, push, catch, finally, text): it runs in a context and
 * writes its own code.
 */
public interface ScriptKeyword {
    void process(ScriptContext context) throws DataException;

    String getName();

    void generate(CodeOutput output) throws DataException;

    /**
     * Called with an item handed to the keyword as input; does nothing unless a keyword needs it.
     */
    default void onInputItem(ScriptContext context, ScriptItem item) throws DataException {
    }
}
