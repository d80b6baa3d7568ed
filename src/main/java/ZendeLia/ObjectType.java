package ZendeLia;

/**
 * The kinds of database object a statement names.
 */
public enum ObjectType
{
	TABLE, FUNCTION, PROCEDURE
}
