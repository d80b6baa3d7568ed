package ZendeLia;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The rows of one sheet of an open workbook, as the row operations read and change them. It edits
 * the sheet's part in place, so the workbook's save writes the changes. Rows are numbered from 1,
 * as readers give them; columns from 0.
 */
class SheetRows {
   private final Element data;
   private final Element dimension;
   private Styles strings;

   SheetRows(Workbook workbook, String sheet) throws Exception {
      org.w3c.dom.Document part = workbook.getSheetPart(sheet);
      if (part == null)
         throw ExceptionFactory.create("ExcelException", "The sheet [{0}] does not exist.", new Object[] { sheet });
      data = Workbook.child(part.getDocumentElement(), "sheetData");
      dimension = Workbook.child(part.getDocumentElement(), "dimension");
      // Rows and cells written without a reference follow the one before them.
      int row = 0;
      for (Element r : Workbook.children(data, "row")) {
         row = r.hasAttribute("r") ? OsUtil.toInt(r.getAttribute("r"), row + 1) : row + 1;
         r.setAttribute("r", String.valueOf(row));
         int column = -1;
         for (Element c : Workbook.children(r, "c")) {
            column = c.hasAttribute("r") ? (int) ExcelHelper.parseCellAddress(c.getAttribute("r")) : column + 1;
            c.setAttribute("r", ExcelHelper.cellAddress(row - 1, column));
         }
      }
      if (workbook.getPackage() != null) {
         strings = workbook.getPackage().newStyles();
         strings.init();
      }
   }

   /**
    * The number of the last row the sheet has; 0 when it has none.
    */
   int getLastRow() {
      List<Element> rows = Workbook.children(data, "row");
      return rows.isEmpty() ? 0 : OsUtil.toInt(rows.get(rows.size() - 1).getAttribute("r"), 0);
   }

   /**
    * The column that the name stands for: with a header, the cell of the first row that holds it
    * (case ignored); else, or when none does, its column letters. -1 when it is neither.
    */
   int getColumn(String name, boolean header) {
      List<Element> rows = Workbook.children(data, "row");
      Element first = header && !rows.isEmpty() ? rows.get(0) : null;
      for (Element c : first == null ? new ArrayList<Element>() : Workbook.children(first, "c")) {
         int column = (int) ExcelHelper.parseCellAddress(c.getAttribute("r"));
         if (name.equalsIgnoreCase(getText(OsUtil.toInt(first.getAttribute("r"), 0), column)))
            return column;
      }
      return name.matches("[A-Za-z]{1,3}") ? ExcelHelper.columnNameToIndex(name.toUpperCase()) : -1;
   }

   boolean hasRow(int row) {
      return find(row) != null;
   }

   /**
    * The text of the cell, or null when it has none.
    */
   String getText(int row, int column) {
      Element r = find(row);
      for (Element c : r == null ? new ArrayList<Element>() : Workbook.children(r, "c")) {
         if ((int) ExcelHelper.parseCellAddress(c.getAttribute("r")) == column) {
            Element v = Workbook.child(c, "v");
            if ("inlineStr".equals(c.getAttribute("t")))
               return text(c);
            else if (v == null)
               return null;
            return "s".equals(c.getAttribute("t")) ? strings.getString(OsUtil.toInt(v.getTextContent(), 0)) : v.getTextContent();
         }
      }
      return null;
   }

   /**
    * Sets the cell, keeping its style. The java.sql.Types code tells a number (when the value is
    * one) or a boolean from text; with allowFormula a value starting with = is a formula. Null or
    * the NullValues marker leaves the cell empty.
    */
   void setValue(int row, int column, String value, int sqlType, boolean allowFormula) {
      Element c = Workbook.cell(data, row - 1, column);
      while (c.getFirstChild() != null)
         c.removeChild(c.getFirstChild());
      c.removeAttribute("t");
      if (value == null || value.equals(NullValues.nullValue.toString())) {
         // an empty cell
      } else if (allowFormula && value.startsWith("=")) {
         Workbook.add(c, "f", null).setTextContent(value.substring(1));
      } else if (sqlType == 16 || sqlType == -7) {
         c.setAttribute("t", "b");
         Workbook.add(c, "v", null).setTextContent(OsUtil.toBoolean(value, false) ? "1" : "0");
      } else if (isNumber(sqlType) && ExcelHelper.tryParseDouble(value, new double[1])) {
         Workbook.add(c, "v", null).setTextContent(value.trim());
      } else {
         c.setAttribute("t", "inlineStr");
         Workbook.add(Workbook.add(c, "is", null), "t", null).setTextContent(value);
      }
      if (dimension != null) {
         int[] range = RefParser.parseRange(dimension.getAttribute("ref"));
         dimension.setAttribute("ref", ExcelHelper.rangeAddress(range[2] - 1, range[0] - 1,
               Math.max(range[3], row) - 1, Math.max(range[1], column + 1) - 1));
      }
   }

   /**
    * Removes the row and moves the rows below it up by one; false when the sheet has no such row.
    */
   boolean removeRow(int row) {
      Element removed = find(row);
      if (removed == null)
         return false;
      data.removeChild(removed);
      for (Element r : Workbook.children(data, "row")) {
         int n = OsUtil.toInt(r.getAttribute("r"), 0);
         if (n > row) {
            r.setAttribute("r", String.valueOf(n - 1));
            for (Element c : Workbook.children(r, "c"))
               c.setAttribute("r", ExcelHelper.cellAddress(n - 2, (int) ExcelHelper.parseCellAddress(c.getAttribute("r"))));
         }
      }
      if (dimension != null) {
         int[] range = RefParser.parseRange(dimension.getAttribute("ref"));
         dimension.setAttribute("ref", ExcelHelper.rangeAddress(range[2] - 1, range[0] - 1,
               Math.max(range[3] - 1, range[2]) - 1, range[1] - 1));
      }
      return true;
   }

   private Element find(int row) {
      for (Element r : Workbook.children(data, "row")) {
         if (OsUtil.toInt(r.getAttribute("r"), 0) == row)
            return r;
      }
      return null;
   }

   private static boolean isNumber(int sqlType) {
      return sqlType == -6 || sqlType == -5 || (sqlType >= 2 && sqlType <= 8);
   }

   /**
    * The text of the element's t descendants, phonetic runs left out.
    */
   private static String text(Element e) {
      StringBuilder text = new StringBuilder();
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n instanceof Element && "t".equals(n.getLocalName()))
            text.append(n.getTextContent());
         else if (n instanceof Element && !"rPh".equals(n.getLocalName()))
            text.append(text((Element) n));
      }
      return text.toString();
   }
}
