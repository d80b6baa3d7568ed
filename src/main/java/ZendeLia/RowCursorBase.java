package ZendeLia;

/**
 * The base of row cursors: the connection the rows belong to, the reader of the current result
 * and its columns.
 */
public abstract class RowCursorBase implements RowCursor {
  protected ConnectionInfo context;
  protected ResultSetReader currentReader;
  protected ColumnDefinition[] currentColumns;

  protected RowCursorBase(ConnectionInfo context, ResultSetReader reader) {
    this.context = context;
    this.currentReader = reader;
    if (reader != null) {
      currentColumns = reader.getColumns();
    }
  }

  /**
   * True when no result is open.
   */
  public boolean isDone() throws Exception {
    return currentReader == null;
  }

  public boolean skipRows(int count) throws Exception {
    for (int i = 0; i < count; i++) {
      if (!hasNext()) {
        return false;
      }
      currentReader.nextRow();
    }
    return true;
  }

  public void close() throws Exception {
    if (currentReader != null) {
      currentReader.close();
      currentReader = null;
      currentColumns = null;
    }
  }
}
