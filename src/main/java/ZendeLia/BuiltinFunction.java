package ZendeLia;

/**
 * A built-in SQL scalar function: its name, the SQL type of its result (a java.sql.Types code) and
 * the number of arguments it takes.
 */
public abstract class BuiltinFunction
{
    protected final String name;
    protected final int returnType;
    protected final int minArgs;
    protected final int maxArgs;
    /**
     * Converts the argument values.
     */
    protected final SqlValueConverter converter = new SqlValueConverter();

    protected BuiltinFunction(String name, int returnType, int minArgs, int maxArgs)
    {
        this.name = name;
        this.returnType = returnType;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }
    public abstract Object evaluate(EvalContext context, Object[] args)
        throws Exception;

    /**
     * Whether a result may be reused for the same arguments.
     */
    public boolean isCacheable()
    {
        return true;
    }
    protected void checkArgs(Object[] args)
        throws DataException
    {
        if(args.length < minArgs || args.length > maxArgs)
            throw ExceptionFactory.create(name, "{0} takes {1} to {2} arguments.", new Object[]{name, minArgs, maxArgs});
    }
    protected boolean isNull(Object value)
    {
        return value == null;
    }
}
