package ZendeLia;

/**
 * The kinds of spec element.
 */
public enum SpecType
{
    ANY;

    /**
     * The kind of an element that takes any value.
     */
    public static SpecType any()
    {
        return ANY;
    }
}
