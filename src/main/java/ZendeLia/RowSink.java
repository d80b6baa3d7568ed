/*
 * Callback that takes the cell writers of one row together with its row index.
 */
package ZendeLia;

import java.util.List;

public interface RowSink
{
    void addRow(int rowIndex, List<RowWriter> cells);
}
