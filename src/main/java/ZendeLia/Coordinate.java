package ZendeLia;

/**
 * One axis (column or row) of a cell reference: an absolute 0-based index, or an offset from the
 * evaluating cell. An absolute -1 means the reference gives no value on this axis, as the row of
 * A:C.
 */
public class Coordinate
{
    private int value;
    private final boolean relative;

    public Coordinate(int value, boolean relative)
    {
        this.value = value;
        this.relative = relative;
    }

    /**
     * The index seen from base, the evaluating cell's index on this axis; an absolute -1 when there
     * is none. A relative index below 0 lies before the sheet.
     */
    public int resolve(int base)
    {
        return relative ? base + value : value;
    }

    /**
     * Whichever of a and b gives the smaller index from base, and a on a tie. The notation does not
     * change the order.
     */
    public static Coordinate lesser(Coordinate a, Coordinate b, int base, boolean r1c1)
    {
        return b.resolve(base) < a.resolve(base) ? b : a;
    }

    public boolean isRelative()
    {
        return relative;
    }

    /**
     * Stores the index, or the offset when the coordinate is relative.
     */
    public void setValue(int v)
    {
        value = v;
    }
}
