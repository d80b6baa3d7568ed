package ZendeLia;

/**
 * Checks on the sheets of a workbook.
 */
public final class Sheets
{
    /**
     * True when the workbook has no such sheet.
     */
    public static boolean isUnavailable(Object sheet)
    {
        return sheet == null;
    }
}
