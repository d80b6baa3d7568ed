package ZendeLia;

/**
 * A template that can be rendered: a parsed file or inline text, or a compiled template.
 */
public interface TemplateSource
{
    /**
     * The frame this template puts on the scope stack while it renders.
     */
    Object createFrame();

    void render(ScriptContext context) throws DataException;
}
