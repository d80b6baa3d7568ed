package ZendeLia;

/**
 * A column of a statement, with the value it is set to when it stands in a column = value list.
 */
public class ColumnRef implements QueryExpression {
	final String name;
	final DateRangeValue value;

	public ColumnRef(String name) {
		this(name, null);
	}

	public ColumnRef(String name, DateRangeValue value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isNull() {
		return value == null || value.getValue() == null;
	}

	@Override
	public DateRangeValue getValueExpression() {
		return value;
	}
}
