package ZendeLia;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * The relationships of the workbook part (xl/_rels/workbook.xml.rels): the part each
 * relationship id points at.
 */
public class RelationshipReader extends XmlPartReader {
   private final ExcelPackage source;
   private final Hashtable<String, String> targets = new Hashtable<String, String>();

   RelationshipReader(ExcelPackage source) {
      this.source = source;
   }

   public void load() throws Exception {
      InputStream in = source.getPart("xl/_rels/workbook.xml.rels");
      if (in != null)
         parse(in);
   }

   /**
    * The package path of the target, such as xl/worksheets/sheet1.xml; null for an unknown id.
    */
   public String getTarget(String relationId) {
      return relationId == null ? null : targets.get(relationId);
   }

   public void close() {
      targets.clear();
   }

   /**
    * A target is relative to xl/ unless it starts with '/'.
    */
   @Override
   protected void startElement(String uri, String localName, String qName, boolean piiProtect) {
      if (localName.equals("Relationship")) {
         String target = getAttribute("Target");
         targets.put(getAttribute("Id"), target.startsWith("/") ? target.substring(1) : "xl/" + target);
      }
   }

   @Override
   protected void endElement(String uri, String localName, String qName, boolean piiProtect) {
   }
}
