package ZendeLia;

/**
 * The definition of a result column.
 */
public interface ColumnDefinition {
	String getName();

	/**
	 * The java.sql.Types code of the column.
	 */
	int getType();
}
