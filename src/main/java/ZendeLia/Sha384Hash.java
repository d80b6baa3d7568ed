/*
 * SHA-384 digest built on DigestBase; the no-argument constructor passes a null initial value.
 */
package ZendeLia;

public class Sha384Hash extends DigestBase
{
    public Sha384Hash() throws DigestException
    {
        this(null);
    }

    public Sha384Hash(byte[] initialValue) throws DigestException
    {
        super("SHA384", initialValue);
    }
}
