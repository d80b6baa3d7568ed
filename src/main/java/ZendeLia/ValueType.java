package ZendeLia;

/**
 * Types of query and expression values.
 */
public enum ValueType {
  NULL,
  BOOLEAN,
  DATETIME
}
