package ZendeLia;

/**
 * Stops a render quietly: the renderer catches it and reports nothing.
 */
public class RenderStop extends DataException
{
    public RenderStop(String name)
    {
        super(name, "Rendering stopped.");
    }
}
