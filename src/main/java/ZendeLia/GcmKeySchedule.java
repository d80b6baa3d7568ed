package ZendeLia;

import javax.crypto.Cipher;

/**
 * What GcmKeySetup derives from a key and IV: the AES block cipher, the hash key H, the
 * pre-counter block J0 and the first counter block.
 */
class GcmKeySchedule {
  Cipher aes;
  long hashKeyHigh;
  long hashKeyLow;
  byte[] preCounter;
  byte[] firstCounter;
}
