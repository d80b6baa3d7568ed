package ZendeLia;

/**
 * Base of the tasks that a request is handed to by name. They read workbooks through the reader
 * provider.
 */
public abstract class BaseTask implements StreamHandler
{
    public static ReaderProvider readerProvider = new ReaderProvider();

    public abstract String getName();

    @Override
    public abstract void execute(RequestMap request) throws DataException;

    @Override
    public String getDescription()
    {
        return getName();
    }
}
