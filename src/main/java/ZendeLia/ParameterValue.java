package ZendeLia;

/**
 * The value given for a query parameter.
 */
public class ParameterValue {
}
