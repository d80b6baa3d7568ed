/*
 * Spec whose text is "*"; matches accepts only the literal "*" and rejects blank input, isFixed is
 * false, the type is any, and clone keeps the parent and copies state through copyFrom.
 */
package ZendeLia;

public final class WildcardSpec extends SpecBase implements WildcardMatcher
{
    public WildcardSpec()
    {
        super("*");
    }

    public WildcardSpec(SpecParent parent)
    {
        super(parent, "*");
    }

    @Override
    public boolean matches(String value)
    {
        if (OsUtil.isBlank(value)) return false;
        return value.equals("*");
    }

    @Override
    public boolean isFixed()
    {
        return false;
    }

    @Override
    public SpecType getType()
    {
        return SpecType.any();
    }

    @Override
    public Object clone()
    {
        WildcardSpec spec = new WildcardSpec(parent);
        spec.copyFrom(this);
        return spec;
    }
}
