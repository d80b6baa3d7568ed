package ZendeLia;

/**
 * Receives the parts of one worksheet as SheetXmlHandler finds them. Rows and columns are 1-based.
 */
public interface SheetSink
{
    void setDimension(int startColumn, int endColumn, int startRow, int endRow);

    void setColumnStyle(int column, String styleRef);

    void beginRow(int row);

    /**
     * text is the cell's value text, styleRef its "s" attribute and type its "t" attribute.
     */
    void addCell(int row, int column, Object text, String styleRef, String type);

    void endRow(int row);
}
