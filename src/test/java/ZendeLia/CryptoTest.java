/*
 * Checks the crypto classes against fixed vectors and against JDK results: AesCipher GCM
 * transforms, the block cipher built from CipherRounds and IntBlockCipher, the CryptoProvider
 * registry, Sha384Hash, RsaKeyData, and PasswordKeyReader. Test blobs for the key reader are built
 * by keyBlob with JDK AES-GCM and SHA-256, so reader and writer do not share code. The provider
 * registry is static state, and its test sets it back with setDefaultProvider(false) at the end.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Arrays;
import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class CryptoTest {

	/**
	 * Lower-case hex with no separators, used both to parse keys and to compare output.
	 */
	static final HexFormat HEX = HexFormat.of();

	@Test
	void aesGcmEncryptsToTheStandardVectorAndChecksTheTag() throws Exception {
		AesCipher aes = new AesCipher();
		CipherTransform encryptor = aes.createEncryptor(new byte[32], new byte[12], null);
		// transformFinal returns exactly as many bytes as it gets, and the 16-byte tag can be read
		// through getTag only after it.
		byte[] cipherText = encryptor.transformFinal(new byte[16], 0, 16);
		assertEquals("cea7403d4d606b6e074ec5d3baf39d18", HEX.formatHex(cipherText));
		assertEquals("d0d1c8a799996bf0265b98b5d48ab919", HEX.formatHex(encryptor.getTag()));

		byte[] tag = encryptor.getTag().clone();
		// Decryption takes the tag up front, and transformFinal checks it: the right tag gives
		// back the 16 plain bytes, and a tag with one bit flipped throws AEADBadTagException.
		assertArrayEquals(new byte[16], aes.createDecryptor(new byte[32], new byte[12], null, tag).transformFinal(cipherText, 0, 16));
		tag[0] ^= 1;
		CipherTransform wrongTag = aes.createDecryptor(new byte[32], new byte[12], null, tag);
		assertThrows(javax.crypto.AEADBadTagException.class, () -> wrongTag.transformFinal(cipherText, 0, 16));
	}

	@Test
	void aesGcmTakesAssociatedDataStreamsBlocksAndIsReusable() throws Exception {
		AesCipher aes = new AesCipher();
		byte[] aad = "abc".getBytes(StandardCharsets.US_ASCII);
		CipherTransform encryptor = aes.createEncryptor(new byte[32], new byte[12], aad);
		byte[] hello = "hello".getBytes(StandardCharsets.US_ASCII);
		// GCM adds no padding, so 5 plain bytes give 5 cipher bytes.
		assertEquals("a6c22c5122", HEX.formatHex(encryptor.transformFinal(hello, 0, 5)));
		assertEquals("eb371389625e3766e9eb5afa8895761a", HEX.formatHex(encryptor.getTag()));
		// A second run on the same transform starts over with the same key and IV.
		assertEquals("a6c22c5122", HEX.formatHex(encryptor.transformFinal(hello, 0, 5)));

		// Whole blocks through transform, the rest through transformFinal, give the same as the JDK.
		byte[] key = new byte[32], iv = new byte[12], plain = new byte[37];
		Arrays.fill(key, (byte) 7);
		Arrays.fill(plain, (byte) 'x');
		CipherTransform streaming = aes.createEncryptor(key, iv, aad);
		byte[] out = new byte[37];
		// transform handles only whole 16-byte blocks: of the 37 bytes it takes 32 and reports 32,
		// and the last 5 go to transformFinal from offset 32.
		assertEquals(32, streaming.transform(plain, 0, 37, out, 0));
		System.arraycopy(streaming.transformFinal(plain, 32, 5), 0, out, 32, 5);
		Cipher jdk = Cipher.getInstance("AES/GCM/NoPadding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
		jdk.updateAAD(aad);
		// The JDK returns the cipher text followed by the tag, 37 + 16 = 53 bytes, which is why
		// the two ranges are split at 37.
		byte[] expected = jdk.doFinal(plain);
		assertArrayEquals(Arrays.copyOf(expected, 37), out);
		assertArrayEquals(Arrays.copyOfRange(expected, 37, 53), streaming.getTag());

		CipherTransform decryptor = aes.createDecryptor(key, iv, aad, streaming.getTag());
		byte[] back = new byte[37];
		// Decryption splits the data the same way, and the tag is checked in transformFinal.
		decryptor.transform(out, 0, 37, back, 0);
		System.arraycopy(decryptor.transformFinal(out, 32, 5), 0, back, 32, 5);
		assertArrayEquals(plain, back);
	}

	@Test
	void aesKeysAndTagsOutsideTheSizesAreRefused() throws Exception {
		AesCipher aes = new AesCipher();
		// generateKey makes a 32-byte key, a 16-byte key is refused, and a refused tag size leaves
		// the 128-bit size in place.
		aes.generateKey();
		assertEquals(32, aes.key.length);
		assertThrows(CipherException.class, () -> aes.setKey(new byte[16]));
		assertThrows(CipherException.class, () -> aes.setTagSize(96));
		assertEquals(128, aes.getTagSize());
	}

	@Test
	void tripleDesEncryptsAndDecryptsOneBlockInPlace() {
		int[] ks = CipherRounds.schedule(HEX.parseHex("0123456789abcdef"));
		byte[] block = "Now is t".getBytes(StandardCharsets.US_ASCII);
		// The block is changed in place, and the three key schedules are given in the same order
		// to both calls.
		IntBlockCipher.encryptBlock(block, ks, ks, ks);
		assertEquals("3fa40e8a984d4815", HEX.formatHex(block));
		IntBlockCipher.decryptBlock(block, ks, ks, ks);
		assertEquals("Now is t", new String(block, StandardCharsets.US_ASCII));

		// Three different keys: decryptBlock undoes encryptBlock.
		int[] ks2 = CipherRounds.schedule(HEX.parseHex("23456789abcdef01"));
		int[] ks3 = CipherRounds.schedule(HEX.parseHex("456789abcdef0123"));
		IntBlockCipher.encryptBlock(block, ks, ks2, ks3);
		// This only checks that the block changed; the round trip is what matters.
		assertNotEquals("Now is t", new String(block, StandardCharsets.US_ASCII));
		IntBlockCipher.decryptBlock(block, ks, ks2, ks3);
		assertEquals("Now is t", new String(block, StandardCharsets.US_ASCII));
	}

	@Test
	void providerRegistrySelectsByFlagNameAndType() {
		// setDefaultProvider accepts a boolean, a provider name, or another object: an empty name
		// clears the Java flag, an unknown name throws 202 and keeps the old default, and an
		// Integer is ignored without an error.
		CryptoProvider.setDefaultProvider(true);
		assertTrue(CryptoProvider.isDefaultCryptoJava());
		CryptoProvider.setDefaultProvider("");
		assertFalse(CryptoProvider.isDefaultCryptoJava());
		assertEquals(DefaultCryptoProvider.class, CryptoProvider.getDefaultProvider().getClass());
		assertEquals(AlternateCryptoProvider.class, CryptoProvider.providerForType(3).getClass());

		CryptoProvider.setDefaultProvider("SunJCE");
		assertEquals("SunJCE", CryptoProvider.getDefaultProvider().getName());
		CryptoProvider old = CryptoProvider.getDefaultProvider();
		CoderException ex = assertThrows(CoderException.class, () -> CryptoProvider.setDefaultProvider("NoSuchProvider"));
		assertEquals(202, ex.getCode());
		assertSame(old, CryptoProvider.getDefaultProvider());
		CryptoProvider.setDefaultProvider(Integer.valueOf(5));
		assertSame(old, CryptoProvider.getDefaultProvider());
		// The registry is static, so it is set back here to keep this test from changing the
		// others.
		CryptoProvider.setDefaultProvider(false);
	}

	@Test
	void sha384GivesTheStandardDigest() throws Exception {
		Sha384Hash hash = new Sha384Hash();
		// The SHA-384 digest of "abc" is 48 bytes, which is 96 hex characters.
		hash.update("abc".getBytes(StandardCharsets.US_ASCII), 0, 3);
		assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7",
				HEX.formatHex(hash.digest()));
	}

	@Test
	void rsaKeyDataBuildsKeysThatSignAndVerify() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		RSAPrivateCrtKey real = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();

		RsaKeyData data = new RsaKeyData();
		data.modulus = real.getModulus();
		data.publicExponent = real.getPublicExponent();
		// With only the modulus and exponent set, build makes a public key, leaves the private key
		// null, and takes the key size from the modulus bit length.
		data.build(null);
		assertEquals(1024, data.getKeySize());
		assertNotNull(data.publicKey);
		assertNull(data.privateKey);

		data.privateExponent = real.getPrivateExponent();
		data.primeP = real.getPrimeP();
		data.primeQ = real.getPrimeQ();
		data.build(null);
		// build computes the CRT coefficient from p and q, and it must equal the JDK's value, the
		// inverse of q modulo p.
		assertEquals(real.getCrtCoefficient(), data.crtCoefficient);
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(data.privateKey);
		signer.update(new byte[] {1, 2, 3});
		byte[] signature = signer.sign();
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(data.publicKey);
		verifier.update(new byte[] {1, 2, 3});
		assertTrue(verifier.verify(signature));

		// With no fields set, build fails with 280; a 12-bit modulus gets the validation message
		// instead.
		assertEquals(280, assertThrows(CoderException.class, () -> new RsaKeyData().build(null)).getCode());
		RsaKeyData tooSmall = new RsaKeyData();
		tooSmall.modulus = BigInteger.valueOf(3233);
		tooSmall.publicExponent = BigInteger.valueOf(17);
		assertEquals("Could not validate RSA key data.", assertThrows(CoderException.class, () -> tooSmall.build(null)).getMessage());
	}

	/** A key blob as KeyBlobReader reads it, the hash algorithm given DER-encoded or by name. */
	static byte[] keyBlob(byte[] magic, boolean encodedAlgorithm, String password, byte[] key) throws Exception {
		// The inner part holds a length-prefixed name, a flag int (0x10 when the algorithm is
		// DER-encoded, 0 when it is a name), and the length-prefixed algorithm.
		ByteArrayOutputStream inner = new ByteArrayOutputStream();
		DataOutputStream in = new DataOutputStream(inner);
		writeBytes(in, "my key".getBytes(StandardCharsets.UTF_8));
		in.writeInt(encodedAlgorithm ? 0x10 : 0);
		// The OID 2.16.840.1.101.3.4.2.1 is SHA-256, the same hash as the one given by name.
		writeBytes(in, encodedAlgorithm ? AlgorithmEncoder.encode("2.16.840.1.101.3.4.2.1") : "SHA-256".getBytes(StandardCharsets.UTF_8));

		byte[] iv = new byte[12];
		Arrays.fill(iv, (byte) 9);
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The AES-128 key is the first 16 bytes of the SHA-256 of the password, and the IV is
		// twelve bytes of 9.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"), new GCMParameterSpec(128, iv));
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		encrypted.write(iv);
		// The IV comes first, then doFinal's cipher text with its 16-byte tag appended; a 16-byte
		// key gives 12 + 16 + 16 = 44 bytes.
		encrypted.write(cipher.doFinal(key));

		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(blob);
		// The outer layout is the magic, the int 1, the inner part, the int 0x10, and then the
		// encrypted part, each part length-prefixed.
		out.write(magic);
		out.writeInt(1);
		writeBytes(out, inner.toByteArray());
		out.writeInt(0x10);
		writeBytes(out, encrypted.toByteArray());
		return blob.toByteArray();
	}

	static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
		// DataOutputStream writes the length as a 4-byte big-endian int.
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	@Test
	void passwordKeyReaderOpensABlobWithTheRightPasswordOnly() throws Exception {
		byte[] key = HEX.parseHex("00112233445566778899aabbccddeeff");
		byte[] magic = "PKEY".getBytes(StandardCharsets.US_ASCII);

		PasswordKeyReader byOid = new PasswordKeyReader(keyBlob(magic, true, "secret", key), "secret");
		assertArrayEquals(key, byOid.key);
		// hashAlgorithm keeps the form the blob used: the OID string when encoded, and the name
		// otherwise.
		assertEquals("2.16.840.1.101.3.4.2.1", byOid.hashAlgorithm);
		PasswordKeyReader byName = new PasswordKeyReader(keyBlob(magic, false, "secret", key), "secret");
		assertArrayEquals(key, byName.key);
		assertEquals("SHA-256", byName.hashAlgorithm);

		// A wrong password derives a different AES key, so the GCM check fails and the reader
		// reports 280; a wrong magic also gives 280.
		CryptoException wrong = assertThrows(CryptoException.class, () -> new PasswordKeyReader(keyBlob(magic, true, "secret", key), "guess"));
		assertEquals(280, wrong.getCode());
		byte[] badMagic = "XKEY".getBytes(StandardCharsets.US_ASCII);
		assertEquals(280, assertThrows(CryptoException.class, () -> new PasswordKeyReader(keyBlob(badMagic, true, "secret", key), "secret")).getCode());
	}
}
