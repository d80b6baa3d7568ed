package ZendeLia;

/**
 * The column = value list of a statement.
 */
public class ExpressionList extends SqlList<ColumnRef> {
}
