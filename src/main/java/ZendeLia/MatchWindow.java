package ZendeLia;

/**
 * LzmaEncoder's model memory: the MemoryAllocator over a CharStore of the same cells, taking and
 * giving BlockRefs. The owner's head is the text pointer, which the allocator reads as its
 * MemoryContext's startRef.
 */
class MatchWindow extends MemoryAllocator {
	private final LzmaEncoder owner;

	private final MemoryContext text;

	private CharStore store;

	/**
	 * The start of the text area, where head goes back to on a restart.
	 */
	BlockRef textStart;

	/**
	 * A context-sized template, in a store of its own, that new contexts are copied from.
	 */
	BlockRef scratch = new BlockRef(new CharStore(new MemoryArena(12)), MemoryArena.baseOffset);

	MatchWindow(LzmaEncoder owner) {
		this(owner, new MemoryContext());
	}

	private MatchWindow(LzmaEncoder owner, MemoryContext text) {
		super(text);
		this.owner = owner;
		this.text = text;
	}

	/**
	 * Makes the memory mb << 20 cells large, keeping it when the size is unchanged.
	 */
	boolean start(int mb) {
		boolean started = allocateArena(mb);
		if (store == null || store.arena != arena) {
			store = new CharStore(arena);
			textStart = new BlockRef(store, baseRef.offset);
		}
		return started;
	}

	/**
	 * Empties the memory and puts the owner's head at the start of the text area.
	 */
	void init() {
		reset();
		owner.head = textStart.copy();
	}

	BlockRef allocContext() {
		return block(textAtHead().allocateSmallest());
	}

	BlockRef allocUnits(int units) {
		return block(textAtHead().allocateSlot(units));
	}

	BlockRef expandUnits(BlockRef block, int oldUnits) {
		return block(textAtHead().growBlock(ref(block), oldUnits));
	}

	BlockRef shrinkUnits(BlockRef block, int oldUnits, int newUnits) {
		return block(relocate(ref(block), oldUnits, newUnits));
	}

	BlockRef moveUnitsUp(BlockRef block, int units) {
		return block(shrinkBlock(ref(block), units));
	}

	void freeUnits(BlockRef block, int units) {
		releaseSlot(ref(block), units);
	}

	void specialFreeUnit(BlockRef block) {
		freeBlock(ref(block));
	}

	long usedMemory() {
		return textAtHead().computeFreeBytes();
	}

	void expandTextArea() {
		reindex();
	}

	/**
	 * Lets the allocator see where the owner's text ends now.
	 */
	private MatchWindow textAtHead() {
		text.startRef = new MemoryRef(arena, owner.head.index);
		return this;
	}

	private MemoryRef ref(BlockRef block) {
		return new MemoryRef(arena, block.index);
	}

	private BlockRef block(MemoryRef ref) {
		return ref == null ? null : new BlockRef(store, ref.offset);
	}
}
