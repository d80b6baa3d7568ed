/*
 * Session step that passes results through unchanged and does nothing on finish; opening clears
 * the FileCache entry for the session's file path, when one is set, before building a result with
 * select(0).
 */
package ZendeLia;

class WorkbookOpenStep extends SessionSource
{
    @Override
    protected void finish() throws Exception
    {
    }

    @Override
    protected QueryResult transform(QueryResult reader) throws Exception
    {
        return reader;
    }

    @Override
    protected QueryResult openWorkbook() throws Exception
    {
        String workbookPath = session.getSettings().getFilePath();
        if(!OsUtil.isBlank(workbookPath))
        {
            FileCache.clear(workbookPath, false);
        }
        return new ResultSetBuilder(connection, null).select(0).build();
    }
}
