package ZendeLia;

/**
 * The checked error of a message digest that cannot be made.
 */
public class DigestException extends java.security.DigestException
{
    public DigestException(String message)
    {
        super(message);
    }
}
