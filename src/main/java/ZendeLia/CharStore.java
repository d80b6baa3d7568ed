package ZendeLia;

import java.util.Arrays;

/**
 * LzmaEncoder's model memory as chars: the cells of a MemoryArena, so that MatchWindow allocates
 * in the same cells that the model reads and writes. Index 0 stands for null. An int takes two
 * chars and a long, such as the index that links a context or node, four, lowest first.
 */
class CharStore {
	final MemoryArena arena;

	CharStore(MemoryArena arena) {
		this.arena = arena;
	}

	char getChar(int i) {
		return arena.cells[i];
	}

	void setChar(int i, char c) {
		arena.cells[i] = c;
	}

	int getInt(int i) {
		return arena.cells[i] | arena.cells[i + 1] << 16;
	}

	void setInt(int i, int value) {
		arena.cells[i] = (char) value;
		arena.cells[i + 1] = (char) (value >>> 16);
	}

	long getLong(int i) {
		return arena.readInt(i);
	}

	void setLong(int i, long value) {
		arena.writeInt(i, value);
	}

	char[] read(int i, int n) {
		return Arrays.copyOfRange(arena.cells, i, i + n);
	}

	void write(int i, char[] chars) {
		System.arraycopy(chars, 0, arena.cells, i, chars.length);
	}
}
