package ZendeLia;

/**
 * Two conditions joined by a logical operator.
 */
public class BinaryCondition extends Condition {
	final Condition left;
	final LogicalOperator op;
	final Condition right;

	public BinaryCondition(Condition left, LogicalOperator op, Condition right) {
		this.left = left;
		this.op = op;
		this.right = right;
	}
}
