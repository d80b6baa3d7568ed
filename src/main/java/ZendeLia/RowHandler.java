package ZendeLia;

/**
 * Receives the rows of a sheet from SpreadsheetReader.
 */
public interface RowHandler {

   /**
    * Called before any row. colCount and rowCount are the last column and row numbers.
    */
   void setBounds(int startCol, int colCount, int startRow, int rowCount);

   /**
    * The type of a column from its style: "s" (no style), "date", "n" or "s" for text formats.
    */
   void setCellType(int col, String typeCode);

   /**
    * row[0] is the row number; row[n] the value of column n: a String, Double, Boolean,
    * ParentScope (a date) or null.
    */
   void writeRow(Object[] row);
}
