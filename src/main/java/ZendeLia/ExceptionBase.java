package ZendeLia;

/**
 * Unchecked error with a number code.
 */
public class ExceptionBase extends RuntimeException
{
    private final int code;

    public ExceptionBase(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
