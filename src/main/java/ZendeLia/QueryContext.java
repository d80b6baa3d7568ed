package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * A query as the query engine runs it: a function call with its name and arguments, and the date
 * it is formatted with when a format is given.
 */
public class QueryContext implements QueryExpression, QueryItem {
	private final String name;
	private final QueryExpression date;
	private final List<QueryExpression> arguments;

	public QueryContext() {
		this(null, new ArrayList<QueryExpression>());
	}

	public QueryContext(String name, List<QueryExpression> arguments) {
		this(name, null, arguments);
	}

	public QueryContext(String name, QueryExpression date, List<QueryExpression> arguments) {
		this.name = name;
		this.date = date;
		this.arguments = arguments;
	}

	@Override
	public String getName() {
		return name;
	}

	public List<QueryExpression> getArguments() {
		return arguments;
	}

	/**
	 * Whether the call was given the date to format.
	 */
	public boolean hasFormat() {
		return date != null;
	}

	public QueryExpression getDate() {
		return date;
	}

	@Override
	public boolean isNull() {
		return false;
	}

	/**
	 * A call has no literal value: null.
	 */
	@Override
	public DateRangeValue getValueExpression() {
		return null;
	}
}
