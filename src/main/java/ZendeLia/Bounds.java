package ZendeLia;

/**
 * Checks of cell positions against a sheet's size.
 */
public final class Bounds
{
    /**
     * True when the 0-based column and row lie within 0..maxCol and 0..maxRow.
     */
    public static boolean isValid(int maxCol, int maxRow, int col, int row)
    {
        return col >= 0 && col <= maxCol && row >= 0 && row <= maxRow;
    }
}
