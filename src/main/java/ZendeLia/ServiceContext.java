package ZendeLia;

/**
 * The service that an object-storage listing belongs to.
 */
interface ServiceContext
{
}
