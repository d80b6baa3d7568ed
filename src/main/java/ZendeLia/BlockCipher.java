package ZendeLia;

/**
 * Base of the block ciphers that work on one block in place with key schedules from
 * CipherRounds.
 */
public class BlockCipher {
}
