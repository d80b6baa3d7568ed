package ZendeLia;

/**
 * A copy of one node: frequency, symbol and successor.
 */
class ProbState {
	short freq;
	short symbol;
	BlockRef successor;
}
