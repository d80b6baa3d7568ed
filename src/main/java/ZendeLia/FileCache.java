package ZendeLia;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The workbook files that the library holds loaded, by path. An entry goes stale when its file
 * changes on disk; refresh drops the stale entries.
 */
public class FileCache
{
    private static final Map<String, Entry> entries = new ConcurrentHashMap<>();

    /**
     * Drops the value cached for the path; with close, a value that can be closed is closed too.
     */
    public static void clear(String path, boolean close) throws Exception
    {
        Entry entry = entries.remove(path);
        if(close && entry != null && entry.value instanceof AutoCloseable)
        {
            ((AutoCloseable) entry.value).close();
        }
    }

    /**
     * The value cached for the path, or null.
     */
    public static Object get(String path)
    {
        Entry entry = entries.get(path);
        return entry == null ? null : entry.value;
    }

    /**
     * Caches the value loaded from the file at the path, as the file stands now.
     */
    public static void put(String path, Object value)
    {
        entries.put(path, new Entry(value, new File(path).lastModified()));
    }

    /**
     * Drops each entry whose file is gone or has changed since it was cached.
     */
    public static void refresh()
    {
        entries.entrySet().removeIf(e -> new File(e.getKey()).lastModified() != e.getValue().modified);
    }

    private static class Entry
    {
        final Object value;
        final long modified;

        Entry(Object value, long modified)
        {
            this.value = value;
            this.modified = modified;
        }
    }
}
