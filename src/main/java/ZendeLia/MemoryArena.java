package ZendeLia;

/**
 * The memory that MemoryAllocator hands out: a flat array of 16-bit cells behind a 12-cell head,
 * with one spare unit at the end that reads as zeros. Offsets count cells. A field (readInt,
 * writeInt) is 4 cells, lowest first, so a 12-cell unit holds three. A free block keeps its stamp
 * in the field at +0, the offset of the next free block at +4 and its size in units at +8.
 */
class MemoryArena {
	static int baseOffset = 12;

	final char[] cells;

	MemoryArena(int size) {
		cells = new char[baseOffset + size + 12];
	}

	/**
	 * The list head at offset 0, which compactBuckets links the free blocks behind.
	 */
	HeapPointer getHead() {
		return new HeapPointer(this, 0);
	}

	long readInt(int offset) {
		long value = 0;
		for (int i = 3; i >= 0; i--) {
			value = value << 16 | cells[offset + i];
		}
		return value;
	}

	void writeInt(int offset, long value) {
		for (int i = 0; i < 4; i++) {
			cells[offset + i] = (char) (value >>> 16 * i);
		}
	}
}
