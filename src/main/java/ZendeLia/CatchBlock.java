package ZendeLia;

/**
 * The catch block of a render (rsb:catch). Given the render's error, it handles it when its code
 * attribute takes the error's code ("*", or no code, takes any), and then runs its children.
 */
public class CatchBlock implements ScriptKeyword
{
    private final ScriptNode node;

    private String code;

    private DataException error;

    private boolean handled;

    public CatchBlock(ScriptNode node)
    {
        this.node = node;
        for(Object attribute : node.attributes)
        {
            if(((NamedOption) attribute).getName().equalsIgnoreCase("code"))
            {
                code = ((NamedOption) attribute).getValue();
            }
        }
    }

    public void setError(DataException error)
    {
        this.error = error;
    }

    public boolean isHandled()
    {
        return handled;
    }

    private boolean takesAny()
    {
        return code == null || code.equals("*");
    }

    @Override
    public void process(ScriptContext context) throws DataException
    {
        handled = error != null && (takesAny() || code.equalsIgnoreCase(error.getCode()));
        if(handled)
        {
            node.processChildren(context);
        }
    }

    @Override
    public String getName()
    {
        return node.name;
    }

    /**
     * Inside the render's execCatches: a block that runs when no block before it caught the error.
     */
    @Override
    public void generate(CodeOutput output) throws DataException
    {
        if(!(output instanceof JavaCodeWriter))
        {
            output.writeName(getName());
            return;
        }
        JavaCodeWriter out = (JavaCodeWriter) output;
        String caught = out.declaredName("caughtEx");
        out.write("if(!" + caught + (takesAny() ? "" : " && " + JavaCodeWriter.literal(code) + ".equalsIgnoreCase("
                + out.declaredName("exr") + ".getCode())") + ") {").newLine().indent();
        out.write(caught + " = true").endStatement();
        node.generateChildren(out);
        out.unindent().write("}").newLine();
    }
}
