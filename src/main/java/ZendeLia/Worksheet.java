package ZendeLia;

import java.util.Hashtable;

/**
 * A sheet of a workbook: its cells' text and number formats by cell key (SheetUtil.cellKey).
 */
public class Worksheet {
    final Hashtable<Long, String> cells = new Hashtable<Long, String>();
    final Hashtable<Long, String> formats = new Hashtable<Long, String>();

    /**
     * Adds an empty cell at the 0-based column and row unless one is there.
     */
    public void ensureCell(int column, int row) {
        cells.putIfAbsent(SheetUtil.cellKey(column, row), "");
    }

    public SheetWriter getWriter() {
        return new SheetWriter(this);
    }
}
