package ZendeLia;

/**
 * A rectangle of cells. The dimension form is 1-based and counts from column and row 1:
 * colCount is the last column and rowCount the last row.
 */
public class CellRange {

   /**
    * The whole sheet, used when a sheet gives no dimension.
    */
   public static final CellRange DEFAULT = new CellRange(1, 16384, 1, 1048576);

   public final int startCol;
   public final int colCount;
   public final int startRow;
   public final int rowCount;

   public CellRange(int startCol, int endCol, int startRow, int endRow) {
      this.startCol = startCol;
      this.colCount = endCol;
      this.startRow = startRow;
      this.rowCount = endRow;
   }
}
