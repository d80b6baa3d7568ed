package ZendeLia;

/**
 * The value of a range expression: the range.
 */
public class RangeValue
{
    private final CellRange range;

    public RangeValue(CellRange range, FormulaEngine engine)
    {
        this.range = range;
    }

    public CellRange getRange()
    {
        return range;
    }
}
