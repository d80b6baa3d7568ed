package ZendeLia;

/**
 * A range of sizes in bits: from min to max in steps of skip; a skip of 0 allows min alone.
 */
public class SizeRange {
  private final int minBits;
  private final int maxBits;
  private final int skipBits;

  public SizeRange(int minBits, int maxBits, int skipBits) {
    this.minBits = minBits;
    this.maxBits = maxBits;
    this.skipBits = skipBits;
  }

  public boolean accepts(int bits) {
    if (bits < minBits || bits > maxBits) {
      return false;
    }
    return skipBits == 0 ? bits == minBits : (bits - minBits) % skipBits == 0;
  }

  /** Whether any of the ranges accepts the size. */
  static boolean accepts(SizeRange[] ranges, int bits) {
    for (SizeRange range : ranges) {
      if (range.accepts(bits)) {
        return true;
      }
    }
    return false;
  }
}
