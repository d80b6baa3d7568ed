package ZendeLia;

/**
 * The parts of a workbook that one SpreadsheetReader loaded and another may reuse.
 */
public class ReaderConfig {
   public Workbook workbook;
   public RelationshipReader sharedStrings;
   public Styles styles;
   public CellFormats cellFormats;
}
