/*
 * Declares one call per cell or hyperlink kind; cells are addressed by column index and take the
 * value as a string, while the styled forms add a style id and a format string.
 */
package ZendeLia;

public interface CellWriter extends CellOutput {
   public void writeStringCell(int col, String value);
   /**
    * writeRefCell is the only cell call that also takes a cell reference string.
    */
   public void writeRefCell(String ref, int col, String value);
   public void writeNumberCell(int col, String value);
   public void writeBooleanCell(int col, String value);
   public void writeStyledStringCell(int col, String value, int styleID, String msoFormat);
   public void writeStyledNumberCell(int col, String value, int styleID, String msoFormat);
   public void writeFormulaCell(int col, String formula, String value);
   /**
    * Only the styled boolean form takes a rowState array, which the caller supplies.
    */
   public void writeStyledBooleanCell(int col, String value, int styleID, String msoFormat, boolean[] rowState);
   public void writeDateCell(int col, String value);
   public void writeErrorCell(int col, String value);
   public void writeImageCell(int col, String msoFormat, int imgWidth, String imgHeight, String rel, byte[] imgData);
   public void writeHyperlink(String ref, String destinationUrl, String linkText);
   public void writeStyledHyperlink(String ref, String destinationUrl, String linkText, String styleName, String styleKey);
   /**
    * Unlike the other hyperlink calls, this one also takes a position and a base URL.
    */
   public void writeHyperlinkAtRow(String ref, String destinationUrl, String linkText, int position, String baseUrl);
}
