package ZendeLia;

/**
 * Raw memory access: copies from a native address and reads longs out of byte arrays.
 */
abstract class UnsafeBase {

	public abstract void copyMemory(long srcAddr, byte[] destArr, int destOff, int count);

	public abstract long readLong(byte[] chunk, int addr, int offset);
}
