package ZendeLia;

/**
 * The context that SQL functions and expressions are evaluated in.
 */
public class EvalContext
{
}
