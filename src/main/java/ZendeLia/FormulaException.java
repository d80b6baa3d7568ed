package ZendeLia;

/**
 * A formula whose names or functions cannot be resolved.
 */
public class FormulaException extends Exception
{
    public FormulaException(String message)
    {
        super(message);
    }
}
