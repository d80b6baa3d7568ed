package ZendeLia;

/**
 * The format ids of a cell style. An id of -1 is unset; all ids 0 is the workbook's default style.
 */
public class CellStyle {
  public int fontId;
  public int numberFormatId;
  public int fillId;
  public int borderId;

  public boolean isDefault() {
    return fontId == 0 && numberFormatId == 0 && fillId == 0 && borderId == 0;
  }
}
