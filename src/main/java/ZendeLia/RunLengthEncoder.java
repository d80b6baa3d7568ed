package ZendeLia;

/**
 * Turns codeLengths into a list of opcodes. Opcodes 16, 17 and 18 stand for runs; values holds
 * each run's extra-bit value and kinds holds its bit count.
 */
class RunLengthEncoder extends HuffmanTree {

  public RunLengthEncoder(int windowSize, int literalCountBits) {
    super(windowSize, literalCountBits);
    this.size = 0;
  }

  // Tries to extend a run of bytes equal to b at the specified index,
  // without exceeding the specified maximum length and without going past
  // the end of the window.
  private int countRun(int b, int index, int maxLength) {
    int j;
    for (j = 0; index < codeLengths.length
        && j < maxLength
        && codeLengths[index++] == b;
    ++j);
    return  j;
  }

  // Records some packed values that achieve compression.
  public void encode() {
    int i = 0;
    // Each step adds no more entries than it consumes, so arrays the size of the window are always
    // big enough.
    opcodes = new byte[codeLengths.length];
    values = new int[codeLengths.length];
    kinds = new int[codeLengths.length];
    while (i < codeLengths.length) {
      if (codeLengths[i] == 0) {
        int j = 1 + countRun(0, i + 1, 128 + 9);  // Run length of zeros, at most 138.
        if (i + j == codeLengths.length) {  // The rest of the window will be zeros.
          // An all-zero window still gets one zero literal, so the list is never empty.
          if (size == 0)  opcodes[size++] = (byte) 0;
          // Leave the rest of the window to read as zeros.
          break;
        }
        if (j >= 3 + 8) {  // Long run of zeros.
          kinds[size] = 7;
          // The 7 extra bits hold the length minus 11, so runs of 11..138 become 0..127. A run of
          // 20 gives 9.
          values[size] = j - (3 + 8);
          opcodes[size++] = 18;
          i += j;
        } else if (j >= 3) {  // Short run of zeros.
          kinds[size] = 3;
          // The 3 extra bits map runs of 3..10 zeros to 0..7.
          values[size] = j - 3;
          opcodes[size++] = 17;
          i += j;
        } else {  // Just one zero; do as a literal.
          opcodes[size++] = (byte) 0;
          ++i;
        }
      } else {
        // The run is capped at 7 counting this entry, so at most six repeats follow the literal.
        int j = 1 + countRun(codeLengths[i], i + 1, 2 + 4); // Run of literal bytes.
        opcodes[size++] = codeLengths[i];
        ++i;
        if (j >= 4) {
          // Opcode 16 repeats the previous literal j-1 times (3..6), stored as 0..3 in 2 bits.
          // Five equal lengths give a literal plus value 1.
          values[size] = (byte) (j - 4);
          kinds[size] = 2;
          // Long run of same literal.
          opcodes[size++] = 16;
          i += (j - 1);
        }
      }
    }
  }

  public void writeTo(OutputSink out, HuffmanTree codeGen) {
    codeGen.setOutput(out);
    for (int i = 0; i < size; ++i) {
      codeGen.writeSymbol(opcodes[i]);
      // Run opcodes (16 and above) carry extra bits.
      if (opcodes[i] > 15) {
        out.writeBits(values[i], kinds[i]);
      }
    }
  }

  public void countFrequencies(HuffmanTree codeGen) {
    for (int i = 0; i < size; ++i) {
      // Indexes by opcode, so frequencies needs room for index 18.
      ++codeGen.frequencies[opcodes[i]];
    }
  }

  // Opcodes to encode various kinds of runs:
  byte[] opcodes;  // Opcode for each element in the list.
  // Parameters:
  int[] values;
  int[] kinds;
  int size;  // Number of valid elements in list.
}
