package ZendeLia;

/**
 * A version of an object in an object-storage listing.
 */
class VersionItem
{
}
