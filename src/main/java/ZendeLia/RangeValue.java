package ZendeLia;

/**
 * The value of a range expression: the range, whose cells are read through the engine.
 */
public class RangeValue
{
    private final CellRange range;
    private final FormulaEngine engine;

    public RangeValue(CellRange range, FormulaEngine engine)
    {
        this.range = range;
        this.engine = engine;
    }

    public CellRange getRange()
    {
        return range;
    }
}
