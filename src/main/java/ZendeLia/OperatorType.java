package ZendeLia;

/**
 * Operators of cell formulas, with the symbol that writes them.
 */
public enum OperatorType
{
    RANGE(":");

    private final String symbol;

    OperatorType(String symbol)
    {
        this.symbol = symbol;
    }

    public String getSymbol()
    {
        return symbol;
    }
}
