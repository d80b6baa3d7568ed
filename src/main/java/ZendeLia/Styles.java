package ZendeLia;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The shared-string table of a package (xl/sharedStrings.xml). A rich string is the text of its
 * runs joined; phonetic runs are left out.
 */
public class Styles extends XmlPartReader {
   private final ExcelPackage source;
   private final ArrayList<String> strings = new ArrayList<String>();
   private StringBuilder current;
   private boolean phonetic;

   Styles(ExcelPackage source) {
      this.source = source;
   }

   /**
    * Reads the table; a package without one has an empty table.
    */
   public void init() throws Exception {
      InputStream in = source.getPart("xl/sharedStrings.xml");
      if (in != null)
         parse(in);
   }

   public String getString(int index) {
      return strings.get(index);
   }

   public void close() {
      strings.clear();
   }

   @Override
   protected void startElement(String uri, String localName, String qName, boolean piiProtect) {
      if (localName.equals("si"))
         current = new StringBuilder();
      else if (localName.equals("rPh"))
         phonetic = true;
   }

   @Override
   protected void endElement(String uri, String localName, String qName, boolean piiProtect) {
      if (localName.equals("t") && !phonetic)
         current.append(getText());
      else if (localName.equals("rPh"))
         phonetic = false;
      else if (localName.equals("si"))
         strings.add(current.toString());
   }
}
