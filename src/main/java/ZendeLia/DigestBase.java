package ZendeLia;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base of the message digests: the JDK's digest of the given algorithm. An initial value, when
 * given, is hashed first, after each reset too.
 */
public class DigestBase
{
    private final MessageDigest digest;
    private final byte[] initialValue;

    public DigestBase(String algorithm, byte[] initialValue) throws DigestException
    {
        try
        {
            digest = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException ex)
        {
            throw new DigestException(ex.getMessage());
        }
        this.initialValue = initialValue;
        reset();
    }

    public void update(byte[] data, int offset, int length)
    {
        digest.update(data, offset, length);
    }

    /**
     * The hash of what was given since the last reset; then starts again.
     */
    public byte[] digest()
    {
        byte[] hash = digest.digest();
        reset();
        return hash;
    }

    public void reset()
    {
        digest.reset();
        if (initialValue != null)
        {
            digest.update(initialValue);
        }
    }
}
