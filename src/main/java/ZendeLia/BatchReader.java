package ZendeLia;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Hands out data items in the batches they arrived in, with the schema of rows that come without
 * schema rows of their own.
 */
public class BatchReader {
  private final TableSchema schema;
  private final LinkedList<List<DataItem>> batches;

  public BatchReader(TableSchema schema, List<List<DataItem>> batches) {
    this.schema = schema;
    this.batches = new LinkedList<List<DataItem>>(batches);
  }

  public TableSchema getSchema() {
    return schema;
  }

  public boolean hasMoreBatches() {
    return !batches.isEmpty();
  }

  /**
   * The next batch; an empty one when none is left.
   */
  public List<DataItem> nextBatch() {
    return batches.isEmpty() ? new ArrayList<DataItem>() : batches.removeFirst();
  }
}
