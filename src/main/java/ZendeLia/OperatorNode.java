/*
 * A binary formula node: toFormula rebuilds its text as the left operand, the operator's symbol
 * and the right operand, with no parentheses added.
 */
package ZendeLia;

/**
 * A formula node of a binary operator and its two operands.
 */
public abstract class OperatorNode extends FormulaNode
{
    private final OperatorType op;
    private final FormulaNode left;
    private final FormulaNode right;
    protected FormulaEngine engine;

    public OperatorNode(OperatorType op, FormulaNode left, FormulaNode right, FormulaEngine engine)
    {
        this.op = op;
        this.left = left;
        this.right = right;
        this.engine = engine;
    }

    public FormulaNode getLeft()
    {
        return left;
    }

    public FormulaNode getRight()
    {
        return right;
    }

    @Override
    public String toFormula(int col, int row, int sheet)
    {
        // Both operands get the same col, row and sheet, so they are written for one cell
        // position; with RANGE, operands written as A1 and B2 give A1:B2.
        return left.toFormula(col, row, sheet) + op.getSymbol() + right.toFormula(col, row, sheet);
    }
}
