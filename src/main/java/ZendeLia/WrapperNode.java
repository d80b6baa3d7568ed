/*
 * Wraps one operand node, such as a parenthesised group. Evaluation passes straight through to the
 * operand, while formula text puts the operand's text in parentheses so the grouping stays
 * visible.
 */
package ZendeLia;

/**
 * A formula node around one operand, such as parentheses.
 */
public class WrapperNode extends FormulaNode
{
    private final FormulaNode operand;

    public WrapperNode(FormulaNode operand)
    {
        this.operand = operand;
    }

    public FormulaNode getOperand()
    {
        return operand;
    }

    @Override
    protected Object evaluate(int col, int row, int sheet, EvalOptions opts)
    {
        return operand.evaluate(col, row, sheet, opts);
    }

    @Override
    public String toFormula(int col, int row, int sheet)
    {
        return "(" + operand.toFormula(col, row, sheet) + ")";
    }

    @Override
    protected Object clone()
        throws CloneNotSupportedException
    {
        // The operand is cloned as well rather than shared, so the copy gets its own operand node.
        return new WrapperNode((FormulaNode)operand.clone());
    }
}
