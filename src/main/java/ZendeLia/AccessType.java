package ZendeLia;

/**
 * How the file a URI names is reached.
 */
public enum AccessType {
  /** A scheme that no transfer supports. */
  UNKNOWN,
  /** A file on this machine: file:// or a plain path. */
  LOCAL_FILE,
  /** A file served over http:// or https://, downloaded before use. */
  HTTP
}
