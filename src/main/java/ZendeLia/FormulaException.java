package ZendeLia;

/**
 * A formula whose names or functions cannot be resolved.
 */
public class FormulaException extends Exception
{
}
