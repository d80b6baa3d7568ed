package ZendeLia;

/**
 * A column and its value in a FilterQuery key list; extra travels with the value unchanged.
 */
public class FilterKey {
	public String column;
	public String value;
	public Object extra;

	public FilterKey(String column, String value, Object extra) {
		this.column = column;
		this.value = value;
		this.extra = extra;
	}
}
