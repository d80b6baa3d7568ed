package ZendeLia;

/**
 * An object of an object-storage listing.
 */
class ObjectItem
{
}
