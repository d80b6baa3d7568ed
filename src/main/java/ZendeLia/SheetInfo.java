package ZendeLia;

/**
 * A sheet of a workbook as a listing shows it: its name and whether it is hidden.
 */
public class SheetInfo {
   public String name;
   public boolean hidden;
}
