package ZendeLia;

/**
 * How SpreadsheetReader reads cells: skipFormulas drops cells holding a formula error such as
 * #DIV/0!, rawValues keeps number text as it is written.
 */
public class ReadSettings {
   public boolean skipFormulas;
   public boolean rawValues;
}
