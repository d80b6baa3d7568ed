package ZendeLia;

/**
 * The java crypto provider (CryptoProvider type 2); it holds what the default provider holds.
 */
class JavaCryptoProvider extends DefaultCryptoProvider
{
	public String getName()
	{
		return "Java Crypto Provider";
	}
}
