/*
 * Walks a stream of row batches in which schema rows, marked @isschema, are mixed with data rows,
 * and turns each schema-plus-data segment into its own ResultSetReader. open loads the first batch
 * and opens the first segment. advance closes the current reader and opens the next segment.
 * hasNext pulls further batches of data for the same segment until a batch starts with a schema
 * row. rows and rowIndex hold the shared read position, which readSchemaRows and then readDataRows
 * consume in that order.
 */
package ZendeLia;

import java.util.ArrayList;
import java.util.List;

class SchemaRowCursor extends RowCursorBase implements RowCursor {

  public SchemaRowCursor(ConnectionInfo connectionInfo, BatchReader reader, DataRequest request) {
    super(connectionInfo, null);
    this.reader = reader;
    this.request = request;
  }

  public void open() throws Exception {
    // Begin the first segment.
    ensureBatch();
    // connectionInfo has to be set before openSegment, which passes it to the reader factory and
    // reads its settings.
    connectionInfo = getConnectionInfo(request);
    currentReader = openSegment();
    if (currentReader != null) {
      currentColumns = currentReader.getColumns();
    }
  }

  @Override
  public boolean advance() throws Exception {
    // Close the current segment before opening the next one.
    if (currentReader != null) {
      currentReader.close();
      currentReader = null;
      currentColumns = null;
    }
    // A new batch is fetched only once the current one has been read to its end, so a later
    // segment in the same batch opens from where the previous one stopped.
    ensureBatch();
    if (rows == null) {
      return false;
    } else {
      currentReader = openSegment();
      currentColumns = currentReader.getColumns();
      return true;
    }
  }

  @Override
  public boolean isSchemaOpen() {
    return (currentReader != null) && (currentReader instanceof SchemaReader);
  }

  @Override
  public boolean isDone() throws Exception {
    return super.isDone();
  }

  /**
   * When the current reader is exhausted, further batches are read and empty ones are skipped. A
   * batch that starts with a schema row ends this segment and is left for advance. A data batch
   * gets a new reader with the current schema. Once batches run out, the reader is closed and set
   * to null, so later calls return false.
   */
  @Override
  public boolean hasNext() throws Exception {
    if (currentReader == null) {
      return false;
    } else if (currentReader.hasNext()) {
      return true;
    } else {
      while (reader.hasMoreBatches()) {
        List batch = reader.nextBatch();
        if (batch.size() > 0) {
          // setBatch closes the exhausted reader and resets rowIndex to 0, so the schema check and
          // readDataRows start at the new batch's first row.
          setBatch(batch);
          // If this is schema-start then we have to stop here.
          if (((DataItem)batch.get(0)).getAttribute("@isschema") != null) {
            // currentReader is already null here, so advance closes nothing and opens the new
            // schema segment from rowIndex 0.
            return false;
          }
          // With the row reader we loop until the row reader indicates
          // that there is something available, and then we return true.
          currentReader = new ReaderFactory(context, null).create(schema, readDataRows(), connectionInfo);
          if (currentReader.hasNext()) {
            return true;
          }
        }
      }
      if (currentReader != null) {
        currentReader.close();
        currentReader = null;
      }
      return false;
    }
  }

  @Override
  public boolean skipRows(int count) throws Exception {
    return super.skipRows(count);
  }

  @Override
  public void close() throws Exception {
    super.close();
  }

  /**
   * On the first call a batch is fetched without checking hasMoreBatches. After that, a new batch
   * is fetched only when rowIndex has passed the end of the current one. When no batches remain,
   * rows becomes null, and advance treats that as the end.
   */
  private void ensureBatch() throws Exception {
    if (rows == null) {
      rows = reader.nextBatch();
      rowIndex = 0;
    } else {
      if (rowIndex >= rows.size()) {
        if (!reader.hasMoreBatches()) {
          rows = null;
        } else {
          rows = reader.nextBatch();
          rowIndex = 0;
        }
      }
    }
  }

  /**
   * Reads the leading schema rows, then the data rows that follow them.
   */
  private ResultSetReader openSegment() throws Exception {
    List schemaRows = readSchemaRows();
    List dataRows = readDataRows();
    ReaderFactory readerFactory = new ReaderFactory(context, null);
    // Without leading schema rows, the reader's own schema is used, and an empty schema gives a
    // ListResultReader over the data rows with a row count of -1. With schema rows, the columns
    // are built from those rows and the request-aware create is used.
    if (schemaRows == null) {
      schema = reader.getSchema();
      if (schema.isEmpty()) {
        // This is an empty resultset.
        ListResultReader emptyReader = new ListResultReader(context, null, dataRows);
        emptyReader.setRowCount(-1);
        return emptyReader;
      }
    } else {
      ColumnDefinition[] columns = ColumnBuilder.fromSchemaItems(context, connectionInfo.getSettings(), schemaRows);
      schema = new TableSchema(columns);
    }
    if (schemaRows == null) {
      return readerFactory.create(schema, dataRows, connectionInfo);
    } else {
      return readerFactory.create(request, schema, dataRows, connectionInfo);
    }
  }

  private void setBatch(List<DataItem> rows) throws Exception {
    this.rows = rows;
    rowIndex = 0;
    // A failing close is ignored and the field is cleared in finally, so no closed reader is left
    // in currentReader.
    if (currentReader != null) {
      try {
        currentReader.close();
      } catch (Exception e) {
        // Do nothing.
      } finally {
        currentReader = null;
      }
    }
  }

  /**
   * Returns null when the row at rowIndex is a data row or no rows remain, and openSegment takes
   * that to mean no schema. rowIndex is left at the first unread row.
   */
  private List<DataItem> readSchemaRows() throws Exception {
    List schemaRows = null;
    for (; (rowIndex < this.rows.size()); rowIndex++) {
      // Read only schema records. If a later start schema comes, we
      // should stop reading.
      DataItem row = this.rows.get(rowIndex);
      if (row.getAttribute("@isschema") == null) {
        break;
      } else {
        if (schemaRows == null) {
          schemaRows = new ArrayList();
        }
        // A second @start row ends this schema and stays unread, so it begins the next segment. An
        // @start on the first row is accepted.
        if ((row.getAttribute("@start") != null) && (schemaRows.size() > 0)) {
          break;
        } else {
          schemaRows.add(row);
        }
      }
    }
    return schemaRows;
  }

  /**
   * Stops at the next schema row, so a data list never crosses a schema boundary. The list may be
   * empty.
   */
  private List<DataItem> readDataRows() throws Exception {
    List dataRows = new ArrayList();
    for (; (rowIndex < this.rows.size()); rowIndex++) {
      DataItem row = this.rows.get(rowIndex);
      if (row.getAttribute("@isschema") != null) {
        break;
      } else {
        dataRows.add(row);
      }
    }
    return dataRows;
  }

  /**
   * Tries the request's source first, then its frontend, then the three parts split from the
   * request URL. If splitting fails, a descriptor named DUMMY is returned.
   */
  private static ConnectionDescriptor getConnectionInfo(DataRequest request) throws Exception {
    if (request.getSource() != null) {
      return request.getSource().getConnectionDescriptor();
    } else if (request.getFrontend() != null) {
      return request.getFrontend().getConnectionDescriptor();
    } else {
      // Otherwise try to read the connection details from the request URL.
      String[] urlParts;
      try {
        urlParts = UrlUtil.splitConnectionUrl(new ParsedUrl(request.getUrl()));
      } catch (Exception ignore) {
        // Fall back to a dummy connection descriptor.
        return new ConnectionDescriptor("DUMMY");
      }
      return new ConnectionDescriptor(urlParts[0], urlParts[1], urlParts[2]);
    }
  }

  private TableSchema schema;
  private List<DataItem> rows;
  /**
   * Stays -1 until the first batch is loaded. Each new batch resets it to 0.
   */
  private int rowIndex = -1;
  private BatchReader reader;
  private ConnectionDescriptor connectionInfo;
  private DataRequest request;
}
