/*
 * A mutable cell position in a MemoryArena: move and setOffset change it in place, while copy,
 * toPointer and toList make new objects over the same arena and offset.
 */
package ZendeLia;

/**
 * A position in a MemoryArena, counted in cells.
 */
class MemoryRef {
	MemoryArena arena;
	int offset;

	MemoryRef(MemoryArena arena, int offset) {
		this.arena = arena;
		this.offset = offset;
	}

	MemoryRef copy() {
		return new MemoryRef(arena, offset);
	}

	int getOffset() {
		return offset;
	}

	void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Counts cells, not units, so stepping one 12-cell unit forward is move(12).
	 */
	void move(int cells) {
		offset += cells;
	}

	static HeapPointer toPointer(MemoryRef ref) {
		return new HeapPointer(ref.arena, ref.offset);
	}

	static FreeList toList(MemoryRef ref) {
		FreeList view = new FreeList();
		view.arena = ref.arena;
		view.offset = ref.offset;
		return view;
	}
}
