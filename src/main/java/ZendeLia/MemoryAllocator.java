/*
 * Hands out and recycles blocks of 12-byte units inside one arena. Free blocks sit in size
 * buckets: codeLengths gives each bucket's unit count, and slotIndex[n - 1] the bucket for a
 * request of n units. reset splits the arena into a lower area from startRef to frontRef and a
 * unit area from frontRef to endRef, which backRef fills upward and allocateSmallest takes from
 * endRef downward; findFreeBlock falls back on larger buckets and then on units below frontRef.
 * allocateArena must run before reset, and reset before any allocation.
 */
package ZendeLia;

class MemoryAllocator {
	public static int kindBits = 4;

	public static int posBits = 4;

	public static int distBits = 4;

	/**
	 * With the widths above this is (131 - 4 - 8 - 12) / 4 = 26, so symbolCount is 38.
	 */
	public static int alignBits = (131 - (1 * kindBits) - (2 * posBits) - (3 * distBits)) / 4;

	public static int lengthStep = 12;

	public static int symbolCount = kindBits + posBits + distBits + alignBits;

	public MemoryArena arena;

	private MemoryContext context;

	private int arenaSize = 0;

	public short[] codeLengths = new short[symbolCount];

	public short[] slotIndex = new short[128];

	public FreeList[] buckets = new FreeList[symbolCount];

	/**
	 * Countdown that makes findFreeBlock run compactBuckets when it is 0; reset sets it to 0, each
	 * compaction restarts it at 8192, and each take from below frontRef lowers it by one.
	 */
	public long blockState;

	public MemoryRef baseRef;

	public MemoryRef frontRef;

	public MemoryRef backRef;

	public MemoryRef endRef;

	public MemoryAllocator(MemoryContext context) {
		this.context = context;
	}

	private void releaseArena() {
		if (arenaSize > 0) {
			arenaSize = 0;

			if (arena != null) {
				arena = null;
			}
		}
	}

	/**
	 * Size in bytes of a unit count, 12 per unit, kept to an unsigned 32-bit value: 3 units give
	 * 36 bytes.
	 */
	private long unitBytes(int units) {
		return 0xffffffffL & (8 * units + 4 * units);
	}

	// Splits off the part of a larger block that is not needed and returns it to the buckets.
	private void splitBlock(MemoryRef block, int slot, int base) {
		// The part beyond the base bucket's size is handed back: if no bucket holds exactly diff
		// units, the next smaller bucket takes a piece and the remainder goes to its own bucket.
		// slot must be a larger bucket than base, since diff - 1 indexes slotIndex.
		int diff = (codeLengths[slot] - codeLengths[base]);

		MemoryRef surplus = block.copy();

		surplus.setOffset((int) (block.getOffset() + unitBytes(codeLengths[base])));

		int bucketIndex = slotIndex[diff - 1];

		if (codeLengths[bucketIndex] != diff) {
			short length = codeLengths[--bucketIndex];

			buckets[bucketIndex].insert(surplus, length);

			surplus.move((int) unitBytes(length));

			diff -= length;
		}

		bucketIndex = slotIndex[diff - 1];

		buckets[bucketIndex].insert(surplus, diff);
	}

	/**
	 * arenaSize less the backRef..endRef span, the start..frontRef span and the bytes held in
	 * all buckets.
	 */
	public long computeFreeBytes() {
		long k = arenaSize;

		k -= (endRef.offset - backRef.offset);

		k -= (frontRef.offset - context.startRef.offset);

		long j = 0;

		while (j < symbolCount) {
			int index = (int) j;

			k -= (lengthStep * codeLengths[index] * buckets[index].getCount());

			j++;
		}

		return k;
	}

	// Merges adjacent free blocks and spreads them over the buckets again.
	private void compactBuckets() {
		HeapPointer ptr = arena.getHead();

		if (backRef.getOffset() != endRef.getOffset()) {
			arena.writeInt(backRef.offset, 0);
		}

		HeapPointer next = new HeapPointer(ptr.arena, ptr.offset);

		next.setNext(null);

		for (int bucketIndex = 0; bucketIndex < symbolCount; bucketIndex++) {
			// First pass: takes every block out of the buckets, grows it over each following block
			// whose tag has 0xFFFF in its low 16 bits, zeroes the absorbed block's size so it is
			// skipped later, and chains the result into one list from the arena head.
			while (buckets[bucketIndex].isNotEmpty()) {
				HeapPointer memory = MemoryRef.toPointer(buckets[bucketIndex].take());

				if (memory.getSize() == 0L) {
					continue;
				}

				int start = memory.offset;

				while (true) {
					int offset = (int) (start + memory.getSize() * lengthStep);

					HeapPointer neighbour = new HeapPointer(memory.arena, offset);

					if ((neighbour.getTag() & 0xffffL) != 65535L) {
						break;
					}

					memory.setSize(memory.getSize() + neighbour.getSize());

					neighbour.setSize(0L);
				}

				next.link(memory);

				next = new HeapPointer(memory.arena, memory.offset);
			}
		}

		while (ptr.hasNext()) {
			HeapPointer memory = MemoryRef.toPointer(ptr.takeNext());

			int length = (int) memory.getSize();

			if (length == 0) {
				continue;
			}

			// Second pass: runs longer than 128 units are cut into 128-unit pieces for the last
			// bucket, and what is left goes to its exact bucket or, failing that, to the next
			// smaller one plus a remainder piece.
			while (length > 128) {
				buckets[symbolCount - 1].insert(FreeList.fromPointer(memory), 128);

				length -= 128;

				memory = new HeapPointer(memory.arena, memory.advanceUnits(128));
			}

			int bucketIndex = slotIndex[length - 1];

			if (codeLengths[bucketIndex] != length) {
				int remainder = length - codeLengths[--bucketIndex];

				next = new HeapPointer(memory.arena, memory.offset);

				next.advanceUnits(length - remainder);

				buckets[remainder - 1].insert(FreeList.fromPointer(next), remainder);
			}

			buckets[bucketIndex].insert(FreeList.fromPointer(memory), codeLengths[bucketIndex]);
		}

		blockState = 8192L;
	}

	public void reset() {
		int index = 0;

		while (index < buckets.length) {
			buckets[index] = new FreeList();

			index++;
		}

		context.startRef = baseRef.copy();

		endRef = new MemoryRef(arena, baseRef.getOffset() + arenaSize);

		// The unit area is 7/8 of the arena rounded down to whole units: 1 MB gives 12 * (1048576
		// / 8 / 12 * 7) = 917448 bytes.
		int unitAreaBytes = lengthStep * (arenaSize / 8 / lengthStep * 7);

		frontRef = new MemoryRef(arena, endRef.getOffset() - unitAreaBytes);

		backRef = frontRef.copy();

		blockState = 0;
	}

	public boolean allocateArena(int megabytes) {
		int byteCount = megabytes << 20;

		if (arenaSize == byteCount) {
			return true;
		}

		releaseArena();

		arena = new MemoryArena(byteCount);

		baseRef = new MemoryRef(arena, MemoryArena.baseOffset);

		arenaSize = byteCount;

		return true;
	}

	private MemoryRef findFreeBlock(int index) {

		int idx = index;

		// While the countdown is at 0 the buckets are compacted first, which may produce a block
		// of the exact size.
		if (blockState == 0) {
			compactBuckets();

			if (buckets[idx].isNotEmpty()) {
				return buckets[idx].take();
			}
		}

		do {
			idx++;

			if (idx == symbolCount) {
				// No larger bucket has a block, so units are taken from just below frontRef; null
				// is returned when that room is not larger than the needed bytes.
				blockState -= 1;

				int offset = (int) unitBytes(codeLengths[index]);

				int room = frontRef.getOffset() - context.startRef.getOffset();

				if (room <= offset) {
					return null;
				}

				frontRef.move(-offset);

				return frontRef.copy();
			}
		} while (!buckets[idx].isNotEmpty());

		FreeList list = buckets[idx];

		MemoryRef freeBlock = list.take();

		splitBlock(freeBlock, idx, index);

		return freeBlock;
	}

	/**
	 * units is a unit count from 1 to 128. Tries the exact bucket, then bumping backRef, then
	 * findFreeBlock, which may return null.
	 */
	public MemoryRef allocateSlot(int units) {
		int index = slotIndex[units - 1];

		FreeList list = buckets[index];

		if (list.isNotEmpty()) {
			list = buckets[index];

			return list.take();
		}

		MemoryRef freeBlock = backRef.copy();

		int offset = (int) unitBytes(codeLengths[index]);

		// Bumps backRef by the bucket's full size; if that passes endRef the move is undone and
		// findFreeBlock is tried instead.
		backRef.move(offset);

		if (backRef.getOffset() > endRef.getOffset()) {
			offset = (int) -unitBytes(codeLengths[index]);

			backRef.move(offset);

			return findFreeBlock(index);
		}

		return freeBlock;
	}

	public MemoryRef allocateSmallest() {
		if (endRef.getOffset() != backRef.getOffset()) {
			// One unit is taken from the top of the unit area while it is not empty, then from
			// bucket 0, then through findFreeBlock.
			endRef.move(-lengthStep);

			return endRef.copy();
		}

		if (buckets[0].isNotEmpty()) {
			return buckets[0].take();
		}

		return findFreeBlock(0);
	}

	private void copyBlock(MemoryRef dst, MemoryRef src, int slotCount) {
		MemoryArena memory = src.arena;

		int targetOffset = dst.offset;

		int sourceOffset = src.offset;

		int j = 0;

		// Copies 12 bytes per unit as three ints; slotCount must be at least 1, since it is
		// decremented before it is tested.
		do {
			memory.writeInt(targetOffset + j, memory.readInt(sourceOffset + j));

			j += 4;

			memory.writeInt(targetOffset + j, memory.readInt(sourceOffset + j));

			j += 4;

			memory.writeInt(targetOffset + j, memory.readInt(sourceOffset + j));

			j += 4;
		} while (--slotCount != 0);
	}

	public MemoryRef growBlock(MemoryRef block, int length) {
		int firstIndex = slotIndex[length - 1];
		int secondIndex = slotIndex[length - 1 + 1];

		// If length and length + 1 units fall in the same bucket, the block already has room and
		// is returned as is; otherwise the contents move to a new block and the old one is freed,
		// and null comes back when no block can be found.
		if (firstIndex == secondIndex) {
			return block;
		}

		MemoryRef newBlock = allocateSlot(length + 1);

		if (newBlock != null) {
			copyBlock(newBlock, block, length);

			buckets[firstIndex].insert(block, length);
		}

		return newBlock;
	}

	public MemoryRef relocate(MemoryRef fromRef, int oldUnits, int newUnits) {
		int from = slotIndex[oldUnits - 1];
		int to = slotIndex[newUnits - 1];

		if (from == to) {
			return fromRef;
		}

		FreeList list = buckets[to];

		if (list.isNotEmpty()) {
			list = buckets[to];

			MemoryRef copyRef = list.take();

			copyBlock(copyRef, fromRef, newUnits);

			list = buckets[from];

			list.insert(fromRef, codeLengths[from]);

			return copyRef;
		}

		// Without a free block in the target bucket, the old block is trimmed in place, which
		// needs the target bucket to be the smaller one.
		splitBlock(fromRef, from, to);

		return fromRef;
	}

	public void releaseSlot(MemoryRef block, int units) {
		int bucketIndex = slotIndex[units - 1];

		buckets[bucketIndex].insert(block, codeLengths[bucketIndex]);
	}

	public void freeBlock(MemoryRef r) {
		// A single unit at frontRef goes back to the area below it: an all-ones word is written
		// there and frontRef moves up one unit; any other unit goes into bucket 0.
		if (r.offset != frontRef.offset) {
			buckets[0].insert(r, 1);
		} else {
			r.arena.writeInt(r.offset, 4294967295L);

			frontRef.move(lengthStep);
		}
	}

	// Moves the front past the free blocks lying there and drops them from their buckets.
	public void reindex() {
		FreeList node;

		int counts[] = new int[symbolCount];

		while (((node = MemoryRef.toList(frontRef.copy())).getCount() & 0xffffL) == 65535L) {
			HeapPointer ptr = MemoryRef.toPointer(FreeList.fromList(node));

			HeapPointer traversalPointer = new HeapPointer(ptr.arena, ptr.offset);

			traversalPointer.advanceUnits((int) traversalPointer.getSize());

			frontRef.setOffset(traversalPointer.offset);

			// Counts per bucket how many blocks the front moved past, so the loop below removes
			// that many nodes whose count reads 0 from each bucket's list.
			counts[slotIndex[(int) (ptr.getSize() - 1L)]]++;

			ptr.setTag(0L);
		}

		int i = 0;

		while (i < symbolCount) {
			node = buckets[i];

			while (counts[i] != 0) {
				while (node.getNext().getCount() == 0L) {
					node.unlinkNext();

					buckets[i].setCount(buckets[i].getCount() - 1L);

					if (--counts[i] == 0) {
						break;
					}
				}

				node = node.getNext();
			}

			i++;
		}
	}

	public MemoryRef shrinkBlock(MemoryRef sourceRef, int units) {
		int bucketIndex = slotIndex[units - 1];

		// Only blocks within 16384 bytes above frontRef, and not above the first free block of
		// their bucket, are moved down into that free block; the vacated block rejoins its bucket
		// or, at frontRef, is given back by moving the front up.
		if (sourceRef.offset > (frontRef.offset + 16384)) {
			return sourceRef;
		}

		if (sourceRef.offset > buckets[bucketIndex].getNext().offset) {
			return sourceRef;
		}

		MemoryRef copyRef = buckets[bucketIndex].take();

		copyBlock(copyRef, sourceRef, units);

		short bucketUnits = codeLengths[bucketIndex];

		if (sourceRef.offset != frontRef.offset) {
			buckets[bucketIndex].insert(sourceRef, bucketUnits);
		} else {
			frontRef.move((int) unitBytes(bucketUnits));
		}

		return copyRef;
	}
}
