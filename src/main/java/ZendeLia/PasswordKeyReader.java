/*
 * Reads a key blob and, when its flag bit 0x10 is set, takes the hash algorithm from the wrapped
 * key section and decrypts the next bytes with the password.
 */
package ZendeLia;

class PasswordKeyReader extends EncryptedKey {
  public PasswordKeyReader(byte[] source, String password) {
    KeyBlobReader reader = new KeyBlobReader(source);
    try {
      reader.readHeader();
      reader.readVersion();
    } catch (Exception ex) {
      throw new CryptoException(280, "Error decoding key: password was incorrect.");
    }
    byte[] wrappedKeyBytes = reader.readBytes();
    if (((reader.readInt() & 0x00000010) == 0x00000010)) {
      KeyBlobReader keyReader = new KeyBlobReader(wrappedKeyBytes);
      keyReader.readString();
      String algHash = null;
      if (((keyReader.readUInt() & 0x00000010) == 0x00000010)) {
        hashAlgorithm = parseAlgorithm(keyReader.readBytes());
        algHash = HexEncoder.encode(AlgorithmEncoder.encode(hashAlgorithm));
      } else {
        algHash = keyReader.readString();
        hashAlgorithm = algorithmFromName(algHash);
      }
      decrypt(reader.readBytes(), password, algHash);
    }
  }
}
