package ZendeLia;

/**
 * Comparison operators of a condition, with their SQL text.
 */
public enum Operator {
	EQUAL("=");

	final String text;

	Operator(String text) {
		this.text = text;
	}
}
