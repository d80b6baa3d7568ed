package ZendeLia;

/**
 * A column compared with a value.
 */
public class EqualsCondition extends Condition {
	final ColumnRef left;
	final Operator op;
	final DateRangeValue right;

	public EqualsCondition(ColumnRef left, Operator op, DateRangeValue right) {
		this.left = left;
		this.op = op;
		this.right = right;
	}
}
