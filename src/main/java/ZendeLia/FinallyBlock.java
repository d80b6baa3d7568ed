package ZendeLia;

/**
 * The finally block of a render (rsb:finally): its children run after the render, failed or not.
 */
public class FinallyBlock implements ScriptKeyword
{
    private final ScriptNode node;

    public FinallyBlock(ScriptNode node)
    {
        this.node = node;
    }

    @Override
    public void process(ScriptContext context) throws DataException
    {
        node.processChildren(context);
    }

    @Override
    public String getName()
    {
        return node.name;
    }

    @Override
    public void generate(CodeOutput output) throws DataException
    {
        node.generateChildren(output);
    }
}
