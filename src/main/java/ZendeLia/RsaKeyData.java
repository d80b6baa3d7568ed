/*
 * Holds the integers of an RSA key and turns them into Java security key objects through a
 * KeyFactory for the given provider. build needs the modulus plus a public or a private exponent,
 * and it sets publicKey and privateKey from these fields. A private exponent together with the
 * public exponent and both primes yields a CRT private key, with any missing CRT values filled in;
 * otherwise the private key uses only the modulus and private exponent.
 */
package ZendeLia;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * Holds public/private RSA key data and supports generating PublicKey/PrivateKey objects
 * from that data.
 */
class RsaKeyData extends KeyDataBase {
	public BigInteger modulus = null;
	public BigInteger publicExponent = null;
	public BigInteger privateExponent = null;
	public BigInteger primeP = null;
	public BigInteger primeQ = null;
	public BigInteger exponentP = null;
	public BigInteger exponentQ = null;
	public BigInteger crtCoefficient = null;
	
	/**
	 * Create a new instance of <code>RsaKeyData</code>.
	 */
	public RsaKeyData() {
		keyType = 1;
	}
	
	/**
	 * Validate the key data by building public and private keys.
	 * These keys are cached for later use.
	 */
	public void build(String provider) throws CoderException {
		if (modulus == null) {
			throw new CoderException(280,
				"RSA key data contained no modulus.");
		}
		if ((publicExponent == null) && (privateExponent == null)) {
			throw new CoderException(280,
				"RSA key data contained no public or private values.");
		}
		
		try {
			KeyFactory factory = createKeyFactory("RSA", provider);

			if (publicExponent != null) {
				publicKey = factory.generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
			}
			
			if (privateExponent != null) {
				// Example: p 61, q 53 and d 2753 give exponentP 2753 mod 60 = 53, exponentQ 2753
				// mod 52 = 49 and crtCoefficient 38, since 53 times 38 is 2014, one more than 33
				// times 61.
				if (publicExponent != null && primeP != null && primeQ != null) {
					if (exponentP == null)
						exponentP = privateExponent.mod(primeP.subtract(BigInteger.ONE));
					if (exponentQ == null)
						exponentQ = privateExponent.mod(primeQ.subtract(BigInteger.ONE));
					if (crtCoefficient == null)
						crtCoefficient = primeQ.modInverse(primeP);
					privateKey = factory.generatePrivate(new RSAPrivateCrtKeySpec(modulus,
									publicExponent, privateExponent, primeP, primeQ, exponentP, exponentQ, crtCoefficient));
				}
				else
					privateKey = factory.generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent));
			}
		}
		catch(Exception ex) {
			// Any exception from building either key, such as modInverse finding no inverse, is
			// reported as this error.
			throw new CoderException(280,
				"Could not validate RSA key data.");
		}
	}
	
	@Override
	public int getKeySize() {
		// Bit length of the modulus: 3233 gives 12, and a missing modulus gives 0.
		if (this.modulus != null)
			return modulus.bitLength();
		return 0;
	}
}
