package ZendeLia;

/**
 * The foreign keys a crypto provider's getForeignKeys finds.
 */
class ForeignKeyList
{
}
