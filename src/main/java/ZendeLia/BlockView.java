package ZendeLia;

/**
 * A cursor over the 6-char nodes of a block: next, prev and advance move it in place by whole
 * nodes; at and stateAt give views some nodes away.
 */
class BlockView extends NodeView {

	BlockView(CharStore data, int index) {
		super(data, index);
	}

	BlockView duplicate() {
		return new BlockView(data, index);
	}

	BlockView next() {
		index += 6;
		return this;
	}

	BlockView prev() {
		index -= 6;
		return this;
	}

	@Override
	void advance(int nodes) {
		index += 6 * nodes;
	}

	BlockView at(int n) {
		return new BlockView(data, index + 6 * n);
	}

	NodeView stateAt(int n) {
		return new NodeView(data, index + 6 * n);
	}

	void setStateAt(int n, ProbState state) {
		stateAt(n).setState(state);
	}

	static BlockRef refOf(BlockView view) {
		return view == null ? null : view.copy();
	}
}
