package ZendeLia;

/**
 * An entry of a TypeIndexTable slot.
 */
class TypeEntry
{
}
