/*
 * init parses the styles part once. It keeps each numFmt's code by its id and, in document order,
 * the numFmtId of every xf inside cellXfs. getFormat then maps a style index to that id, and the
 * id to a custom code, else the built-in table, else "General". close empties both collections.
 */
package ZendeLia;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The number formats of the cell styles of a package (xl/styles.xml).
 */
public class CellFormats extends XmlPartReader {

   /**
    * The codes of the built-in number formats by id.
    */
   private static final String[] BUILT_IN = { "General", "0", "0.00", "#,##0", "#,##0.00", null, null, null, null,
         "0%", "0.00%", "0.00E+00", "# ?/?", "# ??/??", "m/d/yyyy", "d-mmm-yy", "d-mmm", "mmm-yy", "h:mm AM/PM",
         "h:mm:ss AM/PM", "h:mm", "h:mm:ss", "m/d/yyyy h:mm", null, null, null, null, null, null, null, null, null, null,
         null, null, null, null, "#,##0 ;(#,##0)", "#,##0 ;[Red](#,##0)", "#,##0.00;(#,##0.00)",
         "#,##0.00;[Red](#,##0.00)", null, null, null, null, "mm:ss", "[h]:mm:ss", "mm:ss.0", "##0.0E+0", "@" };

   private final ExcelPackage source;
   private final Hashtable<Integer, String> customFormats = new Hashtable<Integer, String>();
   private final ArrayList<Integer> cellFormats = new ArrayList<Integer>();
   private boolean inCellXfs;

   CellFormats(ExcelPackage source) {
      this.source = source;
   }

   public void init() throws Exception {
      InputStream in = source.getPart("xl/styles.xml");
      // With no styles part both collections stay empty, so every index resolves to id 0,
      // "General".
      if (in != null)
         parse(in);
   }

   /**
    * The number format code of a cell style (an xf of cellXfs); "General" when it has none.
    */
   public String getFormat(int styleIndex) {
      // An index past the collected xfs falls back to id 0; index 5 with three xfs gives
      // "General".
      int id = styleIndex < cellFormats.size() ? cellFormats.get(styleIndex) : 0;
      // A custom code wins over a built-in one with the same id. Ids with a null slot or past the
      // table, such as 5 or 200 with no custom entry, end as "General".
      String code = customFormats.containsKey(id) ? customFormats.get(id) : id < BUILT_IN.length ? BUILT_IN[id] : null;
      return code == null ? "General" : code;
   }

   public void close() {
      customFormats.clear();
      cellFormats.clear();
   }

   @Override
   protected void startElement(String uri, String localName, String qName, boolean piiProtect) {
      // Only xf elements between cellXfs start and end are added, so list positions match the
      // style indexes getFormat takes.
      if (localName.equals("numFmt"))
         customFormats.put(OsUtil.toInt(getAttribute("numFmtId"), 0), getAttribute("formatCode"));
      else if (localName.equals("cellXfs"))
         inCellXfs = true;
      else if (localName.equals("xf") && inCellXfs)
         cellFormats.add(OsUtil.toInt(getAttribute("numFmtId"), 0));
   }

   @Override
   protected void endElement(String uri, String localName, String qName, boolean piiProtect) {
      if (localName.equals("cellXfs"))
         inCellXfs = false;
   }
}
