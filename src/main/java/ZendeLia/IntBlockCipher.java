/*
 * Encrypts or decrypts the first eight bytes of an array in place. The bytes are read as two
 * little-endian 32-bit words and put through three CipherRounds passes with three key schedules.
 * decryptBlock runs the passes in reverse order with each direction swapped, so it undoes
 * encryptBlock given the same three schedules.
 */
package ZendeLia;

public class IntBlockCipher extends BlockCipher {

  static void encryptBlock(byte[] data, int[] kS1, int[] kS2, int[] kS3) {

    int subIn = 0, subOut = 0;
    int[] block2 = new int[2];
    for( int i=0; i<2; i++) {
      // Bytes 0 to 3 form the first word with byte 0 lowest; the masks keep sign-extended bytes
      // from spilling into the higher bits.
      block2[i] = (data[subIn++] & 0xff | ((data[subIn++] << 8) & 0x0000ff00) |
          ((data[subIn++] << 16) & 0x00ff0000) | ((data[subIn++] << 24) & 0xff000000));
    }
    CipherRounds.mixForward( block2, kS1);
    CipherRounds.mixInverse( block2, kS2);
    CipherRounds.mixForward( block2, kS3);
    for( int i=0; i<2; i++) {
      data[subOut++] = (byte)(block2[i]);
      data[subOut++] = (byte)(block2[i] >>> 8);
      data[subOut++] = (byte)(block2[i] >>> 16);
      data[subOut++] = (byte)(block2[i] >>> 24);
    }
  }

  static void decryptBlock(byte[] data, int[] kS1, int[] kS2, int[] kS3) {

    int subIn = 0, subOut = 0;
    int[] block2 = new int[2];
    for( int i=0; i<2; i++) {
      block2[i] = (data[subIn++] & 0xff | ((data[subIn++] << 8) & 0x0000ff00) |
          ((data[subIn++] << 16) & 0x00ff0000) | ((data[subIn++] << 24) & 0xff000000));
    }
    CipherRounds.mixInverse( block2, kS3);
    CipherRounds.mixForward( block2, kS2);
    CipherRounds.mixInverse( block2, kS1);
    for( int i=0; i<2; i++ ) {
      data[subOut++] = (byte)(block2[i]);
      data[subOut++] = (byte)(block2[i] >>> 8);
      data[subOut++] = (byte)(block2[i] >>> 16);
      data[subOut++] = (byte)(block2[i] >>> 24);
    }
  }

}
