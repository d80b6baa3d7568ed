package ZendeLia;

/**
 * A cursor over one or more results, each read through its current reader.
 */
public interface RowCursor {

  /**
   * Closes the current result and opens the next; false when none is left.
   */
  boolean advance() throws Exception;

  boolean isSchemaOpen();

  boolean isDone() throws Exception;

  boolean hasNext() throws Exception;

  /**
   * Reads past up to count rows; false when the rows ran out first.
   */
  boolean skipRows(int count) throws Exception;

  void close() throws Exception;
}
