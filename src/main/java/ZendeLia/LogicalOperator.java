package ZendeLia;

/**
 * Operators that join two conditions.
 */
public enum LogicalOperator {
	And
}
