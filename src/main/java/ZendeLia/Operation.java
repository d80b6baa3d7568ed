package ZendeLia;

/**
 * A step that a request runs with a set of parameters, handing each result row to a listener.
 */
public interface Operation
{
	void run(RequestMap request, RowParams params, ResponseListener listener) throws DataException;
}
