package ZendeLia;

/**
 * A part of a multipart upload in an object-storage listing.
 */
class PartItem
{
}
