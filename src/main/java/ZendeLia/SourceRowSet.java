package ZendeLia;

import java.util.Iterator;
import java.util.List;

/**
 * The rows of a source, read when they are first asked for. A failure of the source reaches the
 * reader of the rows.
 */
public class SourceRowSet extends RowSet {
  private final Iterator<Object[]> source;

  public SourceRowSet(Iterator<Object[]> source) {
    this.source = source;
  }

  @Override
  public List<Object[]> getRows() {
    while (source.hasNext()) {
      addRow(source.next());
    }
    return super.getRows();
  }
}
