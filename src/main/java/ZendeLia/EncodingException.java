package ZendeLia;

import java.io.IOException;

/**
 * Text could not be converted because its character encoding is not supported.
 */
public class EncodingException extends IOException
{
    public EncodingException(String message)
    {
        super(message);
    }
}
