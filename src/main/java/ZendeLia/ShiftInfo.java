package ZendeLia;

/**
 * A removal of rows (kind 1) or columns (kind 4): count of them from the 0-based index on, on one
 * sheet.
 */
public class ShiftInfo
{
    private final int sheet;
    private final int kind;
    private final int index;
    private final int count;

    public ShiftInfo(int sheet, int kind, int index, int count)
    {
        this.sheet = sheet;
        this.kind = kind;
        this.index = index;
        this.count = count;
    }

    public int getSheet()
    {
        return sheet;
    }

    public int getKind()
    {
        return kind;
    }

    public int getIndex()
    {
        return index;
    }

    public int getCount()
    {
        return count;
    }
}
