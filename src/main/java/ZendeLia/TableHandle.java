package ZendeLia;

/**
 * A table found by a crypto provider's getTable.
 */
class TableHandle
{
}
