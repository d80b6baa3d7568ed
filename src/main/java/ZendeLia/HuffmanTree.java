package ZendeLia;

/**
 * A DEFLATE Huffman code over symbolCount symbols: a code length and a frequency per symbol.
 * writeSymbol writes the canonical code of the code lengths, its first bit lowest.
 */
class HuffmanTree {

  HuffmanTree(int symbolCount, int maxBits) {
    codeLengths = new byte[symbolCount];
    frequencies = new int[symbolCount];
    this.maxBits = maxBits;
  }

  // Sets where symbols go and assigns each symbol its canonical code from codeLengths, shorter
  // codes first and equal lengths in symbol order (RFC 1951, 3.2.2).
  void setOutput(OutputSink out) {
    output = out;
    int[] count = new int[maxBits + 1];
    for (byte length : codeLengths) {
      ++count[length];
    }
    count[0] = 0;
    int[] next = new int[maxBits + 1];
    for (int bits = 1, code = 0; bits <= maxBits; ++bits) {
      next[bits] = code = (code + count[bits - 1]) << 1;
    }
    codes = new int[codeLengths.length];
    for (int i = 0; i < codeLengths.length; ++i) {
      if (codeLengths[i] != 0) {
        codes[i] = next[codeLengths[i]]++;
      }
    }
  }

  void writeSymbol(int symbol) {
    for (int bit = codeLengths[symbol] - 1; bit >= 0; --bit) {
      output.writeBits(codes[symbol] >>> bit, 1);
    }
  }

  byte[] codeLengths;  // Code length of each symbol; 0 for an unused one.
  int[] frequencies;  // How often each symbol occurs.
  int maxBits;  // The longest code length.
  private int[] codes;
  private OutputSink output;
}
