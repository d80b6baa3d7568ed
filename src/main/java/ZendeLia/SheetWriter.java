package ZendeLia;

/**
 * Writes the cells of a worksheet: set the 0-based column and row, then the cell's text and its
 * number format. The workbook's save puts them in the file.
 */
public class SheetWriter {
    private final Worksheet sheet;
    private int column;
    private int row;

    SheetWriter(Worksheet sheet) {
        this.sheet = sheet;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setValue(String value) {
        sheet.cells.put(SheetUtil.cellKey(column, row), value == null ? "" : value);
    }

    /**
     * The number format code, such as "0.00"; "" for none.
     */
    public void setFormat(String format) {
        sheet.formats.put(SheetUtil.cellKey(column, row), format == null ? "" : format);
    }
}
