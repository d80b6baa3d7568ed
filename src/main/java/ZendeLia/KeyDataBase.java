package ZendeLia;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Base of the key data classes: the kind of key and the JDK keys built from its values.
 */
abstract class KeyDataBase {
	public int keyType;
	public PublicKey publicKey = null;
	public PrivateKey privateKey = null;

	/**
	 * The JDK key factory for the algorithm, from the named provider or, with none, the default.
	 */
	protected KeyFactory createKeyFactory(String algorithm, String provider) throws Exception {
		if (provider == null || provider.length() == 0)
			return KeyFactory.getInstance(algorithm);
		return KeyFactory.getInstance(algorithm, provider);
	}

	public abstract int getKeySize();
}
