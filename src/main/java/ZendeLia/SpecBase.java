package ZendeLia;

/**
 * An element of a spec tree: the pattern it stands for and the parent that holds it.
 */
public abstract class SpecBase implements Cloneable
{
    protected SpecParent parent;

    protected String pattern;

    protected SpecBase(String pattern)
    {
        this(null, pattern);
    }

    protected SpecBase(SpecParent parent, String pattern)
    {
        this.parent = parent;
        this.pattern = pattern;
    }

    /**
     * Takes the pattern of the other element; the parent stays.
     */
    public void copyFrom(SpecBase other)
    {
        this.pattern = other.pattern;
    }

    public abstract boolean isFixed();

    public abstract SpecType getType();

    @Override
    public abstract Object clone();
}
