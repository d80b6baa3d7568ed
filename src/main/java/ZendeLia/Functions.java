package ZendeLia;

/**
 * The worksheet functions that other functions call directly.
 */
final class Functions
   {
   static final SpreadsheetFunction ROUND = new RoundFunction();
   }
