package ZendeLia;

/**
 * Static helpers for cell positions in a sheet.
 */
public class SheetUtil {

    /**
     * The key of a cell from its 0-based column and row: the row in the high 32 bits, the column in
     * the low 32 bits, as ExcelHelper.parseCellAddress packs them.
     */
    public static long cellKey(int column, int row) {
        return ((long) row << 32) | (column & 0xFFFFFFFFL);
    }
}
