package ZendeLia;

/**
 * The specification of a column in a schema command.
 */
public class ColumnSpec {
}
