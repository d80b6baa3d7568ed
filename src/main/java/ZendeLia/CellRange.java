package ZendeLia;

/**
 * A rectangle of cells. The dimension form is 1-based and counts from column and row 1:
 * colCount is the last column and rowCount the last row. The sheet form is 0-based, on one
 * sheet, with both corners inside; there colCount and rowCount count the columns and rows.
 */
public class CellRange {

   /**
    * The whole sheet, used when a sheet gives no dimension.
    */
   public static final CellRange DEFAULT = new CellRange(1, 16384, 1, 1048576);

   /**
    * The range of no cells.
    */
   public static final CellRange EMPTY = new CellRange(-1, 0, 0, -1, -1);

   public final int sheet;
   public final int startCol;
   public final int colCount;
   public final int startRow;
   public final int rowCount;
   public final int endCol;
   public final int endRow;

   public CellRange(int startCol, int endCol, int startRow, int endRow) {
      this.startCol = startCol;
      this.colCount = endCol;
      this.startRow = startRow;
      this.rowCount = endRow;
      this.sheet = -1;
      this.endCol = endCol;
      this.endRow = endRow;
   }

   public CellRange(int sheet, int startCol, int startRow, int endCol, int endRow) {
      this.sheet = sheet;
      this.startCol = startCol;
      this.startRow = startRow;
      this.endCol = endCol;
      this.endRow = endRow;
      this.colCount = endCol - startCol + 1;
      this.rowCount = endRow - startRow + 1;
   }

   public boolean contains(int sheet, int col, int row) {
      return sheet == this.sheet && col >= startCol && col <= endCol && row >= startRow && row <= endRow;
   }
}
