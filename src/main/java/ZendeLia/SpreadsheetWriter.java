/*
 * Adds mutating operations to SpreadsheetHandle: text for cells, rows and columns; sheet creation,
 * clearing and removal; named cells and ranges; pictures, embedded files and attachments; and
 * formatting. Most operations name their sheet by string, while setCellText takes only an index
 * and the text.
 */
package ZendeLia;

/**
 * Interface implemented by a spreadsheet object that supports mutating it's contents.
 * <br>
 */

public interface SpreadsheetWriter extends SpreadsheetHandle {

  public abstract void setCellText(int index, String cellText);

  public abstract void setNamedCell(String sheet, int existingRowAbsoluteIndex, String tableName);

  public abstract void setRowText(int rowIndex, String rowText);

  public abstract void setColumnText(int columnIndex, String columnText);

  public abstract void removeSheet(String sheet);

  public abstract void addPicture(String sheet, byte[] data);

  public abstract void createSheet(String sheet);

  /**
   * Bold, italic, underline and strikethrough share one int. The boolean allowmap is also taken by
   * addEmbeddedFile and setCellRangeFormat.
   */
  public abstract void setCellFormatting(String sheet, String cellRef, String fontname,
                                         int fontsize, String color, int bold_italic_underline_strikethrough, boolean[] allowmap);

  public abstract void addEmbeddedFile(String sheet, String filename, byte[] data, boolean[] allowmap);

  public abstract void addAttachment(String sheet, String filename, byte[] data);

  public abstract void clearSheet(String sheetName);

  public abstract void setCellRangeFormat(String sheet, int startRow, int startCol, int endRow, int endCol,
                                          int format, int border, int fillColor, boolean[] allowmap);

  public abstract void removeNamedRange(String namedRange);

}
