package ZendeLia;

/**
 * The definition of a result column.
 */
public interface ColumnDefinition {
	/**
	 * An attribute of the column, such as "internalcolumnname"; null when it has none.
	 */
	String getAttribute(String name);

	String getName();

	/**
	 * The java.sql.Types code of the column.
	 */
	int getType();

	boolean isHidden();
}
