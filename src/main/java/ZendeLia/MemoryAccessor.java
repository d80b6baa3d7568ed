/*
 * Implements two raw memory reads of UnsafeBase by passing the arguments unchanged to StringUtil
 * helpers.
 */
package ZendeLia;

/**
 * Memory access that delegates to {@link StringUtil}.
 */
class MemoryAccessor extends UnsafeBase {
	
    @Override
    public void copyMemory(long srcAddr, byte[] destArr, int destOff, int count) {
        StringUtil.copyBytes(srcAddr, destArr, destOff, count);
    }
    
    @Override
    public long readLong(byte[] chunk, int addr, int offset) {
    	return StringUtil.readLong(chunk, addr, offset);
    }
}
