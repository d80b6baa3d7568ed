package ZendeLia;

/**
 * The sequences a crypto provider's getSequences finds.
 */
class SequenceList
{
}
