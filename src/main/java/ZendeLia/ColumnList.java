package ZendeLia;

/**
 * A list of columns, as a crypto provider's getColumns and getIndexes return it.
 */
class ColumnList
{
}
