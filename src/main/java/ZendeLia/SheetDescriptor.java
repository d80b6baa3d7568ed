package ZendeLia;

/**
 * A sheet of a workbook: its name and its sheet id.
 */
public class SheetDescriptor {
   public String name;
   public String id;
}
