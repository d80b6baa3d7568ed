package ZendeLia;

/**
 * A value of a query, such as a date literal's bound, or a parameter reference such as @_0 that
 * SqlRenderer writes as it stands. The type it is made with is not kept.
 */
public class DateRangeValue {
	private final Object value;

	public DateRangeValue(String parameter) {
		this(null, parameter);
	}

	public DateRangeValue(ValueType type, Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The value as text, or the default when there is none.
	 */
	public String getValue(String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}
}
