package ZendeLia;

/**
 * Types of a row operator's operand. No operator in the library names one yet.
 */
public enum OperandType {
}
