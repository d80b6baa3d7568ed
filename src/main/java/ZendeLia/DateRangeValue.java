package ZendeLia;

/**
 * A typed value of a query, such as a date literal's bound.
 */
public class DateRangeValue {
	private final ValueType type;
	private final Object value;

	public DateRangeValue(ValueType type, Object value) {
		this.type = type;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
