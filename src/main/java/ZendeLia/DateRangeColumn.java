package ZendeLia;

/**
 * A relative date literal of a query, such as LAST_N_QUARTERS:n. Its bounds are the connection's
 * date values.
 */
public abstract class DateRangeColumn {
	protected final ConnectionInfo connection;

	/**
	 * The n of the literal.
	 */
	protected int count;

	protected DateRangeColumn(ConnectionInfo connection) {
		this.connection = connection;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public abstract String getName();

	public abstract DateRangeValue getLastNRange();

	public abstract DateRangeValue getCurrentQuarterRange();
}
