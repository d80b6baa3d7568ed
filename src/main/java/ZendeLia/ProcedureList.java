package ZendeLia;

/**
 * The procedures a crypto provider's getProcedures finds.
 */
class ProcedureList
{
}
