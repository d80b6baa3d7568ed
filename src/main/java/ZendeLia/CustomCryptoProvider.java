package ZendeLia;

import java.security.NoSuchProviderException;
import java.security.Security;

/**
 * A crypto provider chosen by name: the name must be that of a security provider installed in
 * the JDK.
 */
class CustomCryptoProvider extends DefaultCryptoProvider
{
	private final String name;

	public CustomCryptoProvider(String name) throws Exception
	{
		if (Security.getProvider(name) == null)
		{
			throw new NoSuchProviderException("No security provider named " + name + ".");
		}
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
