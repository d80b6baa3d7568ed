package ZendeLia;

/**
 * One node of the model, 6 chars: [0] symbol, [1] frequency, [2..5] successor index (0 for none).
 * A context holds its only node inline at its own index + 2.
 */
class NodeView extends BlockRef {

	NodeView(CharStore data, int index) {
		super(data, index);
	}

	short getSymbol() {
		return (short) data.getChar(index);
	}

	void setSymbol(short symbol) {
		data.setChar(index, (char) symbol);
	}

	short getFreq() {
		return (short) data.getChar(index + 1);
	}

	/**
	 * Returns the frequency stored.
	 */
	short setFreq(short freq) {
		data.setChar(index + 1, (char) freq);
		return freq;
	}

	void addFreq(short delta) {
		setFreq((short) (getFreq() + delta));
	}

	BlockRef getSuccessor() {
		int successor = (int) data.getLong(index + 2);
		return successor == 0 ? null : new BlockRef(data, successor);
	}

	void setSuccessor(BlockRef successor) {
		data.setLong(index + 2, successor == null ? 0 : successor.index);
	}

	BlockView asBlock() {
		return new BlockView(data, index);
	}

	ProbState getState() {
		ProbState state = new ProbState();
		state.freq = getFreq();
		state.symbol = getSymbol();
		state.successor = getSuccessor();
		return state;
	}

	void setState(ProbState state) {
		setFreq(state.freq);
		setSymbol(state.symbol);
		setSuccessor(state.successor);
	}
}
