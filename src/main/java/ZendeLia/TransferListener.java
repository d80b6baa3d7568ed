package ZendeLia;

/**
 * Marks a listener of object-storage transfers.
 */
interface TransferListener
{
}
