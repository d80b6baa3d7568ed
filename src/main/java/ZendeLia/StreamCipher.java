package ZendeLia;

/**
 * A byte-wise stream cipher as DeflateOutput uses it: each byte is XORed with nextByte(), and the
 * plain byte is then fed back through update.
 */
interface StreamCipher {

  byte nextByte();

  void update(byte plain);
}
