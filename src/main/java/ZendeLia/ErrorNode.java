package ZendeLia;

/**
 * A formula node that stands for an error, such as a reference to removed cells.
 */
public class ErrorNode extends FormulaNode
{
    private final ErrorValue error;

    public ErrorNode(ErrorValue error)
    {
        this.error = error;
    }

    public ErrorValue getError()
    {
        return error;
    }

    @Override
    protected Object evaluate(int col, int row, int sheet, EvalOptions opts)
    {
        return error;
    }

    @Override
    public String toFormula(int col, int row, int sheet)
    {
        return error.toString();
    }
}
