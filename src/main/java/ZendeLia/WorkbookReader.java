/*
 * Keeps one row cursor per query id over a single workbook file, so that each paged read continues
 * where the previous page stopped. query creates a cursor on first use and returns the same one
 * for later calls. Each cursor opens its own SpreadsheetReader lazily and registers itself as the
 * row handler. Rows come back through writeRow, where the leading ones are skipped and the rest
 * are queued. hasNext and nextRow then take rows from that queue until the row limit is reached.
 * Closing a cursor removes it from the shared map, and close on the reader closes every cursor it
 * still holds.
 */
package ZendeLia;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The reads of one workbook file. Each query id has its own cursor over a sheet's rows, kept
 * between calls, so a paged read goes on where its last page stopped.
 */
public class WorkbookReader implements AutoCloseable
{
    /**
     * The file every cursor opens its own SpreadsheetReader on.
     */
    private final String path;
    /**
     * Guarded by this object's monitor: query, close and SheetCursor.close all lock it before
     * touching the map.
     */
    private final Map<String, SheetCursor> cursors = new HashMap<String, SheetCursor>();

    public WorkbookReader(String path)
    {
        this.path = path;
    }

    /**
     * The cursor kept for the query id; else a new one over the sheet that passes over the first
     * skipRows rows and gives at most maxRows (-1: all). A dimension such as "A1:C10" overrides the
     * sheet's own.
     */
    public synchronized ResultSetReader query(String queryId, String sheet, int maxRows, int skipRows, String dimension,
            CursorOptions options) throws Exception
    {
        // An existing cursor is returned as it is, so sheet, maxRows, skipRows, dimension and
        // options from a later call with the same id are ignored.
        SheetCursor cursor = cursors.get(queryId);
        if(cursor == null)
        {
            cursor = new SheetCursor(queryId, sheet, maxRows, skipRows, dimension, options);
            cursors.put(queryId, cursor);
        }
        return cursor;
    }

    public synchronized void close()
    {
        // The values are copied first because each cursor.close removes its own entry from
        // cursors, and removing while iterating the live view would fail.
        for(SheetCursor cursor : new ArrayList<SheetCursor>(cursors.values()))
        {
            cursor.close();
        }
    }

    /**
     * Rows of one sheet as SpreadsheetReader gives them: slot 0 the row number, slot n column n.
     */
    private class SheetCursor implements ResultSetReader, RowHandler
    {
        private final String queryId;
        private final String sheet;
        private final int maxRows;
        private final int skipRows;
        private final String dimension;
        private final CursorOptions options;
        /**
         * Rows that writeRow accepted and nextRow has not yet taken, oldest first.
         */
        private final ArrayDeque<Object[]> pending = new ArrayDeque<Object[]>();
        private final RowMetadata metadata = new RowMetadata();
        private SpreadsheetReader reader;
        private Object[] current;
        /**
         * Rows dropped so far toward skipRows; rewind sets it back to zero so a reopened read
         * skips the same rows again.
         */
        private int skipped;
        /**
         * Rows returned by nextRow, compared with maxRows; with maxRows 0 no row is ever returned.
         */
        private int delivered;

        SheetCursor(String queryId, String sheet, int maxRows, int skipRows, String dimension, CursorOptions options)
        {
            this.queryId = queryId;
            this.sheet = sheet;
            this.maxRows = maxRows;
            this.skipRows = skipRows;
            this.dimension = dimension;
            this.options = options;
        }

        public void rewind()
        {
            // Closing the reader also clears pending, so the next hasNext reopens the sheet from
            // its first row.
            closeReader();
            metadata.startRow = 0;
            metadata.rowCount = 0;
            skipped = 0;
            delivered = 0;
        }

        public RowMetadata getMetadata()
        {
            return metadata;
        }

        public ColumnDefinition[] getColumns()
        {
            return null;
        }

        public boolean hasNext() throws Exception
        {
            // The reader is opened here on first use and reopened after rewind; passing this to
            // open makes this cursor the target of writeRow.
            if(reader == null)
            {
                reader = new SpreadsheetReader(path);
                ReadSettings settings = new ReadSettings();
                settings.skipFormulas = options.ignoreErrors;
                reader.setSettings(settings);
                reader.setDimension(dimension);
                reader.open(sheet, this);
            }
            // The loop has no body: only writeRow adds to pending, so it keeps stepping the reader
            // until a row is queued or the reader reports no more.
            while(pending.isEmpty() && reader.hasNext())
            {
            }
            // With maxRows 2, after two nextRow calls this is false even if rows are still queued.
            return !pending.isEmpty() && (maxRows < 0 || delivered < maxRows);
        }

        public Object[] nextRow() throws Exception
        {
            if(!hasNext())
            {
                return null;
            }
            current = pending.poll();
            delivered++;
            // Slot 0 holds the row number, so a row numbered 9 sets startRow to 10, the row after
            // the last one delivered.
            metadata.startRow = (Integer) current[0] + 1;
            return current;
        }

        public Object getValue(int index)
        {
            // Valid only after nextRow has returned a row; it reads the row that call returned.
            return current[index];
        }

        public void close()
        {
            closeReader();
            synchronized(WorkbookReader.this)
            {
                // Locks the outer reader because the map is shared with query and
                // WorkbookReader.close.
                cursors.remove(queryId);
            }
        }

        private void closeReader()
        {
            if(reader != null)
            {
                reader.close();
                reader = null;
            }
            pending.clear();
        }

        public void setBounds(int startCol, int colCount, int startRow, int rowCount)
        {
        }

        public void setCellType(int col, String typeCode)
        {
        }

        public void writeRow(Object[] row)
        {
            // With skipRows 3, the first three rows handed over are counted and dropped, and the
            // fourth is the first one queued.
            if(skipped < skipRows)
            {
                skipped++;
            }
            else
            {
                pending.add(row);
            }
        }
    }
}
