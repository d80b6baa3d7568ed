package ZendeLia;

/**
 * The value of a column in one row of a query result.
 */
public interface ColumnValue {
}
