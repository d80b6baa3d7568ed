package ZendeLia;

/**
 * An operation that a request is handed to.
 */
public interface StreamHandler
{
	void execute(RequestMap request) throws DataException;

	String getDescription();
}
