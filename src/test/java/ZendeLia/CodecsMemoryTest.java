package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CodecsMemoryTest {

	/** An allocator over 1 MB with the size tables that LzmaEncoder gives it: 1..4, 6..12, 15..24, 28..128 units. */
	static MemoryAllocator allocator(MemoryContext text) {
		MemoryAllocator memory = new MemoryAllocator(text);
		for (int i = 0, units = 0; i < MemoryAllocator.symbolCount; i++) {
			units += i < 4 ? 1 : i < 8 ? 2 : i < 12 ? 3 : 4;
			memory.codeLengths[i] = (short) units;
		}
		for (int units = 1, i = 0; units <= 128; units++) {
			if (memory.codeLengths[i] < units) {
				i++;
			}
			memory.slotIndex[units - 1] = (short) i;
		}
		assertTrue(memory.allocateArena(1));
		memory.reset();
		return memory;
	}

	@Test
	void allocatesGrowsShrinksAndReusesUnits() {
		MemoryAllocator memory = allocator(new MemoryContext());
		assertEquals(1048588, memory.endRef.offset);
		assertEquals(131140, memory.frontRef.offset);
		MemoryRef block = memory.allocateSlot(3);
		assertEquals(131140, block.offset);
		assertEquals(1048576, memory.allocateSmallest().offset);
		assertEquals(48, memory.computeFreeBytes());

		// Growing copies the block to a 4-unit one and frees the old 3 units.
		memory.arena.writeInt(block.offset + 8, 77);
		MemoryRef grown = memory.growBlock(block, 3);
		assertEquals(131140 + 36, grown.offset);
		assertEquals(77, memory.arena.readInt(grown.offset + 8));
		assertEquals(12 + 48, memory.computeFreeBytes());

		// Shrinking to 2 units frees the last 2, which the next 2-unit request gets.
		assertEquals(grown.offset, memory.relocate(grown, 4, 2).offset);
		assertEquals(12 + 24, memory.computeFreeBytes());
		assertEquals(grown.offset + 24, memory.allocateSlot(2).offset);

		memory.releaseSlot(grown, 2);
		assertEquals(block.offset, memory.allocateSlot(3).offset);
		assertEquals(grown.offset, memory.allocateSlot(2).offset);
		assertEquals(12 + 36 + 24 + 24, memory.computeFreeBytes());
	}

	@Test
	void fullMemoryMergesFreeBlocksAndCarvesBelowTheUnits() {
		MemoryContext text = new MemoryContext();
		MemoryAllocator memory = allocator(text);
		// 1194 blocks of 64 units leave 38 units between backRef and endRef.
		MemoryRef first = memory.allocateSlot(64);
		MemoryRef second = memory.allocateSlot(64);
		for (int i = 2; i < 1194; i++) {
			memory.allocateSlot(64);
		}
		int gap = memory.backRef.offset;
		memory.releaseSlot(second, 64);
		memory.releaseSlot(first, 64);

		// No 128-unit block is free until the two neighbours are merged.
		assertEquals(first.offset, memory.allocateSlot(128).offset);
		assertEquals(gap, memory.allocateSlot(1).offset);

		// With no free block left, blocks are carved downward from frontRef, each a block of its own.
		int front = memory.frontRef.offset;
		MemoryRef carved = memory.allocateSlot(128);
		MemoryRef next = memory.allocateSlot(128);
		assertEquals(front - 1536, carved.offset);
		assertEquals(front - 3072, next.offset);
		assertEquals(next.offset, memory.frontRef.offset);

		// Carving stops where the text ends.
		text.startRef = new MemoryRef(memory.arena, next.offset - 1536);
		assertNull(memory.allocateSlot(128));
	}

	@Test
	void freedFrontUnitMovesTheFront() {
		MemoryAllocator memory = allocator(new MemoryContext());
		int front = memory.frontRef.offset;
		MemoryRef unit = memory.allocateSlot(1);
		MemoryRef other = memory.allocateSlot(1);
		memory.freeBlock(other);
		memory.freeBlock(unit);
		assertEquals(front + 12, memory.frontRef.offset);
		assertEquals(other.offset, memory.allocateSlot(1).offset);
	}

	@Test
	void memoryAccessorReadsLittleEndianLongs() {
		byte[] chunk = { 9, 1, 2, 3, 4, 5, 6, 7, 8 };
		assertEquals(0x0807060504030201L, new MemoryAccessor().readLong(chunk, 1, 0));
		assertEquals(0x0807060504030201L, new MemoryAccessor().readLong(chunk, 0, 1));
	}
}
