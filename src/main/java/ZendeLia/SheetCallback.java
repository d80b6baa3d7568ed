package ZendeLia;

/**
 * Receives the parts of one worksheet as SheetXmlHandler finds them. Rows and columns are 1-based.
 */
public interface SheetCallback
{
    void onDimension(int startCol, int endCol, int startRow, int endRow);

    /**
     * The style of a column, from the sheet's column list.
     */
    void onCellType(int colNumber, String styleRef);

    void onRowStart(int rowNumber);

    /**
     * text is the cell's value text, styleRef its "s" attribute and type its "t" attribute.
     */
    void onCellValue(int rowNumber, int colNumber, Object text, String styleRef, String type);

    void onRowEnd(int rowNumber);
}
