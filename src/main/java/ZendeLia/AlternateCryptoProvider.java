package ZendeLia;

/**
 * The alternate crypto provider (CryptoProvider type 3); it holds what the default provider holds.
 */
class AlternateCryptoProvider extends DefaultCryptoProvider
{
	public String getName()
	{
		return "Alternate Crypto Provider";
	}
}
