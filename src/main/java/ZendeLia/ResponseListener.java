package ZendeLia;

/**
 * Takes the result rows of an operation.
 */
public interface ResponseListener
{
	void handleResponse(RowParams row) throws DataException;
}
