package ZendeLia;

/**
 * Tells whether a value matches a pattern.
 */
public interface WildcardMatcher
{
    boolean matches(String value);
}
