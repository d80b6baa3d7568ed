package ZendeLia;

/**
 * A position in a CharStore, counted in chars: the text pointer, a successor or the start of a
 * block of units.
 */
class BlockRef {
	CharStore data;
	int index;

	BlockRef(CharStore data, int index) {
		this.data = data;
		this.index = index;
	}

	BlockRef copy() {
		return new BlockRef(data, index);
	}

	int getPosition() {
		return index;
	}

	void setPosition(int index) {
		this.index = index;
	}

	void advance(int n) {
		index += n;
	}

	void put(char c) {
		data.setChar(index, c);
	}

	int read() {
		return data.getChar(index);
	}

	static BlockView toBlock(BlockRef ref) {
		return ref == null ? null : new BlockView(ref.data, ref.index);
	}
}
