package ZendeLia;

/**
 * An attribute formatter: it turns the attribute value into text, led by the optional arguments.
 */
public interface ValueFormatter extends Describable
{
}
