package ZendeLia;

/**
 * A view of one free block in a MemoryArena: its stamp (tag), its size in units and its link to
 * the next block.
 */
class HeapPointer {
	MemoryArena arena;
	int offset;

	HeapPointer(MemoryArena arena, int offset) {
		this.arena = arena;
		this.offset = offset;
	}

	long getTag() {
		return arena.readInt(offset);
	}

	void setTag(long tag) {
		arena.writeInt(offset, tag);
	}

	long getSize() {
		return arena.readInt(offset + 8);
	}

	void setSize(long units) {
		arena.writeInt(offset + 8, units);
	}

	void setNext(FreeList next) {
		arena.writeInt(offset + 4, next == null ? 0 : next.offset);
	}

	boolean hasNext() {
		return arena.readInt(offset + 4) != 0;
	}

	/**
	 * Puts the block p right after this one.
	 */
	void link(HeapPointer p) {
		arena.writeInt(p.offset + 4, arena.readInt(offset + 4));
		arena.writeInt(offset + 4, p.offset);
	}

	MemoryRef takeNext() {
		int next = (int) arena.readInt(offset + 4);
		arena.writeInt(offset + 4, arena.readInt(next + 4));
		return new MemoryRef(arena, next);
	}

	int advanceUnits(int units) {
		return offset += 12 * units;
	}
}
