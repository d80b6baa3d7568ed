package ZendeLia;

/**
 * Gives the reader of the workbook file of a request's connection (its ExcelFile). The reader is
 * kept in the FileCache, so the pages of a read, and every connection on the file, share it until
 * the file changes or the cache is cleared.
 */
public class ReaderProvider
{
    /**
     * @param connectionId the connection the read runs on
     * @param request the request whose "connection" names the file
     */
    public synchronized WorkbookReader open(String connectionId, RequestMap request) throws Exception
    {
        String path = ((Connection) request.getObject("connection")).getProperty("ExcelFile");
        WorkbookReader reader = (WorkbookReader) FileCache.get(path);
        if(reader == null)
        {
            reader = new WorkbookReader(path);
            FileCache.put(path, reader);
        }
        return reader;
    }
}
