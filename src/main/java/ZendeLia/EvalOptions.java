package ZendeLia;

/**
 * Options of a formula evaluation.
 */
public class EvalOptions
{
    private final boolean selfReference;

    /**
     * selfReference allows a formula to read a range that holds its own cell.
     */
    public EvalOptions(boolean selfReference)
    {
        this.selfReference = selfReference;
    }

    public boolean allowsSelfReference()
    {
        return selfReference;
    }
}
