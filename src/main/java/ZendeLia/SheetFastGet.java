/*
 * Streams one worksheet's rows to the request's writer, one page per call. execute opens a
 * workbook reader from the connection and turns the query's paging and the connection's header,
 * null and empty-row settings into a start offset, a row limit and cell rules. It then walks the
 * cursor and writes each row with its row index at position 0, followed by the requested columns.
 * When PageSize rows are written, it stores a rows@next token and returns.
 */
package ZendeLia;

import java.util.HashMap;
import java.util.Vector;

public class SheetFastGet extends BaseTask implements StreamHandler
{
    @Override
    public String getName()
    {
        return "";
    }

    @Override
    public void execute(RequestMap checkRequestMap) throws DataException
    {
        Connection connection = (Connection) checkRequestMap.getObject("connection");
        WorkbookReader workbookReader = null;

        try
        {
            // Any failure while opening the workbook is rethrown as a FastGet DataException
            // carrying the original message.
            workbookReader = SheetFastGet.readerProvider.open(connection.getProperty("_userconnection"), checkRequestMap);
        }
        catch(Exception ex)
        {
            throw new DataException("FastGet", OsUtil.getMessage(ex));
        }
        ExcelHelper.requireValue("sheet", checkRequestMap);

        String worksheetName = checkRequestMap.getValue("sheet");

        // Comma-separated texts that count as null; a cell whose text equals one of them is
        // treated like a missing value below.
        String[] nullValues = OsUtil.split(checkRequestMap.getValue("nullvalues"), true, ",", false);

        boolean hasHeader = OsUtil.toBoolean(connection.getProperty("Header"), true);

        boolean emptyAsNull = OsUtil.equalsIgnoreCase(connection.getProperty("emptyvaluemode"), "readasnull");

        boolean nullAsEmpty = OsUtil.equalsIgnoreCase(connection.getProperty("nullvaluemode"), "readasempty");

        boolean showEmptyRows = OsUtil.toBoolean(connection.getProperty("showemptyrows"), false);

        boolean ignoreCalcError = OsUtil.toBoolean(connection.getProperty("ignorecalcerror"), false);

        String dimension = connection.getProperty("Dimension");

        String nextRows = checkRequestMap.getValue("rows@next");

        String queryId = (String) checkRequestMap.getObject("queryid");

        QueryInfo query = (QueryInfo) checkRequestMap.getObject("query");

        ResultSetReader reader;
        int skiprows = 0;
        int prefetchRows = -1;
        int startRow;
        try
        {
            // Without a count expression, the page's max rows becomes a hard limit; with one,
            // prefetchRows stays -1 and no limit applies.
            if(query.getPaging().getCountExpr() == null)
            {
                prefetchRows = query.getPaging().getMaxRows();
            }

            // A skip of -1 means none, and a header adds one row: skipRows 5 with a header gives
            // startRow 6, and no skip with a header gives 1.
            startRow = query.getPaging().getSkipRows() != -1 ? query.getPaging().getSkipRows() : 0;
            if(hasHeader)
            {
                startRow++;
            }

            CursorOptions opts = new CursorOptions();
            opts.ignoreErrors = ignoreCalcError;
            // With empty rows shown, the reader receives the offset and the limit itself, so the
            // local counters are cleared and the loop neither skips nor stops early. Otherwise the
            // reader starts at row 0 with no limit, and the loop does both.
            if(showEmptyRows)
            {
                reader = workbookReader.query(queryId, worksheetName, prefetchRows, startRow, dimension, opts);
                startRow = 0;
                prefetchRows = -1;
            }
            else
            {
                reader = workbookReader.query(queryId, worksheetName, -1, 0, dimension, opts);
                // A continuation call does not skip again.
                if(!OsUtil.isBlank(nextRows))
                {
                    startRow = 0;
                }
            }
        }
        catch(Exception ex)
        {
            throw new DataException("FastGet", OsUtil.getMessage(ex));
        }

        int chunkSize = OsUtil.toInt(checkRequestMap.getValue("PageSize"), 2048);

        // Only a first-page call rewinds the reader; when rows@next is present, the cursor keeps
        // its position.
        if(OsUtil.isBlank(checkRequestMap.getValue("rows@next")))
        {
            try
            {
                reader.rewind();
            }
            catch(Exception ex)
            {
                throw new DataException("FastGet", OsUtil.getMessage(ex));
            }
        }

        // Rows whose index is below the metadata's startRow are passed over in the loop; with no
        // metadata, none are.
        int lastProcessedRowIndex = 0;
        RowMetadata metadata = reader.getMetadata();
        if(metadata != null)
        {
            lastProcessedRowIndex = metadata.startRow;
        }

        // Each requested column is given as letters and becomes an index into the reader's row
        // array, whose slot 0 holds the row index.
        String[] columnsExprs = OsUtil.split(checkRequestMap.getValue("internalcolumns"), false, ";", false);

        int[] colsIndexes = new int[columnsExprs.length];

        for(int i = 0; i < columnsExprs.length; i++)
        {
            colsIndexes[i] = RefParser.parseColumnLetters(columnsExprs[i].toCharArray(), 0, columnsExprs[i].length());
        }

        int dataIdx = 0;
        RowWriter writer = checkRequestMap.getWriter();
        writer.setWriteEnabled(true);
        // Output layout is rowid at 0 and each requested column at its position plus one, so "A;C"
        // maps rowid to 0, A to 1 and C to 2.
        HashMap<String, Integer> colmap = new HashMap<String, Integer>();
        int offset = 1;

        for(int i = 0; i < columnsExprs.length; i++)
        {
            colmap.put(columnsExprs[i], i + offset);
        }
        colmap.put("rowid", 0);
        writer.setColumnMap(colmap);
        int itemCount = 0;
        try
        {
            while(reader.hasNext())
            {
                Object[] row = reader.nextRow();
                dataIdx = (Integer) row[0];
                if(lastProcessedRowIndex > dataIdx)
                {
                    continue;
                }
                if(startRow > 0)
                {
                    startRow--;
                    continue;
                }
                itemCount++;
                Vector rowData = new Vector(colmap.size());
                // setSize fills every slot with null, so any column left unset is written as null.
                rowData.setSize(colmap.size());
                rowData.set(0, dataIdx + "");
                boolean emptyRow = true;
                for(int i = 0; i < colsIndexes.length; i++)
                {
                    Object colObj = row[colsIndexes[i]];
                    // A null cell stays null unless nullvaluemode is readasempty, and it does not
                    // make the row count as non-empty.
                    if(colObj == null)
                    {
                        if(nullAsEmpty)
                        {
                            rowData.set(i + offset, "");
                        }
                    }
                    else if("".equals(colObj))
                    {
                        // An empty string counts as content; it is written as empty text unless
                        // emptyvaluemode is readasnull, which leaves the slot null.
                        emptyRow = false;
                        if(!emptyAsNull)
                        {
                            rowData.set(i + offset, "");
                        }
                    }
                    else
                    {
                        String colValue = colObj + "";
                        emptyRow = false;
                        // A value listed in nullvalues still marks the row as non-empty but is
                        // written like a null cell.
                        if(OsUtil.containsValue(nullValues, colValue))
                        {
                            if(nullAsEmpty)
                            {
                                rowData.set(i + offset, "");
                            }
                        }
                        else
                        {
                            rowData.set(i + offset, colValue);
                        }
                    }
                }
                // A row of only null cells is dropped unless showemptyrows is set; the decrement
                // at the loop's end takes it back out of the page count.
                if(!emptyRow || showEmptyRows)
                {
                    writer.writeRow(rowData);
                    // The limit counts the rows of all pages, kept in the reader's metadata. It
                    // stops the read before the page-full check, so no continuation token is
                    // written once it is reached.
                    if(prefetchRows != -1 && ++metadata.rowCount >= prefetchRows)
                    {
                        checkRequestMap.flush();
                        break;
                    }
                    // A full page stores the sheet name and the last row index as the rows@next
                    // token and returns right after the flush.
                    if(itemCount == chunkSize)
                    {
                        checkRequestMap.setResult("rows@next", new ContinuationToken(worksheetName, dataIdx).encode());
                        checkRequestMap.flush();
                        return;
                    }

                    checkRequestMap.flush();
                    continue;
                }
                itemCount--;
            }

            // Reached only when the cursor runs out or the row limit breaks the loop.
            reader.close();
        }
        catch(Exception ex)
        {
            throw new DataException("FastGet", OsUtil.getMessage(ex));
        }
    }
}
