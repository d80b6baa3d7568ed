package ZendeLia;

/**
 * A query that a request runs: prepared, then executed.
 */
public interface RequestExecutor
{
	void execute(RequestMap request) throws DataException;

	String getQueryText();

	void prepare(RequestMap request) throws DataException;
}
