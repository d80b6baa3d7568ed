package ZendeLia;

/**
 * Kinds of row operator.
 */
public enum OperatorKind {
  Distinct
}
