package ZendeLia;

/**
 * A node of a parsed cell formula. Each method takes the cell (column, row, sheet) that the formula
 * belongs to; relative references count from it.
 */
public abstract class FormulaNode implements Cloneable
{
    protected abstract Object evaluate(int col, int row, int sheet, EvalOptions opts);

    public abstract String toFormula(int col, int row, int sheet);

    /**
     * The node after the engine's current shift. A node without references stays as it is.
     */
    public FormulaNode adjust(int col, int row, int sheet)
    {
        return this;
    }

    /**
     * Tells the engine which cells the formula reads. A node without references reads none.
     */
    public void registerDependencies(FormulaEngine.CellContext ctx)
    {
    }

    @Override
    protected Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Resolves names and functions after parsing. A node without them has nothing to resolve.
     */
    public void resolve()
        throws FormulaException
    {
    }
}
