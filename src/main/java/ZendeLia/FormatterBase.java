package ZendeLia;

/**
 * The base of the formatter classes that implement StringFormatter or ValueFormatter.
 */
public abstract class FormatterBase {
}
