package ZendeLia;

/**
 * Marks an object that stands for an open spreadsheet.
 */
public interface SpreadsheetHandle {
}
