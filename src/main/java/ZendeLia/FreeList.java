package ZendeLia;

/**
 * A list of free blocks of one size. A list head (offset 0) keeps its block count and the offset
 * of its first block; a view of a free block (arena and offset) reads its stamp as the count and
 * the block's link as its next.
 */
class FreeList {
	MemoryArena arena;
	int offset;
	private long count;
	private int first;

	/**
	 * Links the block at r in front, stamped free (0xFFFFFFFF) with its size in units.
	 */
	void insert(MemoryRef r, int units) {
		arena = r.arena;
		arena.writeInt(r.offset, 0xFFFFFFFFL);
		arena.writeInt(r.offset + 4, getNext().offset);
		arena.writeInt(r.offset + 8, units);
		setNextOffset(r.offset);
		setCount(getCount() + 1);
	}

	/**
	 * Unlinks the first block and returns it; its stamp stays until the caller writes over it.
	 */
	MemoryRef take() {
		int block = getNext().offset;
		unlinkNext();
		setCount(getCount() - 1);
		return new MemoryRef(arena, block);
	}

	boolean isNotEmpty() {
		return getNext().offset != 0;
	}

	long getCount() {
		return offset == 0 ? count : arena.readInt(offset);
	}

	void setCount(long value) {
		if (offset == 0) {
			count = value;
		} else {
			arena.writeInt(offset, value);
		}
	}

	/**
	 * A view of the next block; its offset is 0 at the end of the list.
	 */
	FreeList getNext() {
		FreeList next = new FreeList();
		next.arena = arena;
		next.offset = offset == 0 ? first : (int) arena.readInt(offset + 4);
		return next;
	}

	void unlinkNext() {
		setNextOffset((int) arena.readInt(getNext().offset + 4));
	}

	private void setNextOffset(int next) {
		if (offset == 0) {
			first = next;
		} else {
			arena.writeInt(offset + 4, next);
		}
	}

	static MemoryRef fromPointer(HeapPointer p) {
		return new MemoryRef(p.arena, p.offset);
	}

	static MemoryRef fromList(FreeList list) {
		return new MemoryRef(list.arena, list.offset);
	}
}
