package ZendeLia;

import java.util.Vector;

/**
 * Ordered list of page numbers with their entries and labels.
 */
public class PageList
   {
   /**
    * addPage and clear keep these three vectors the same length.
    */
   private Vector pageIds;
   private Vector entries;
   private Vector labels;

   /**
    * Build a list which will contain {@link PageEntry} objects.
    */
   public PageList()
      {
      pageIds = new Vector();
      entries = new Vector();
      labels = new Vector();
      }

   /**
    * @param name The path of the given page; the page number is read from it.
    * @param page The page to be referenced by the name.
    */
   public void addPage(String name, Page page)
      {
      // add the page to the lists
      int pageNum = parsePageNumber(name);
      // Only positive page numbers are stored; -1 means the name gave no usable number.
      if (pageNum > 0)
         {
         PageEntry entry = new PageEntry();
         entry.setPage(page);

         pageIds.add(Integer.valueOf(pageNum));
         entries.add(entry);
         labels.add("");
         }
      }

   /**
    * Reset the page list.
    */
   public void clear()
      {
      pageIds.clear();
      entries.clear();
      labels.clear();
      }

   /**
    * Get the page num at the given index.
    *
    * @param ind The index.
    */
   public int pageAt(int ind)
      {
      if (ind < 0 || ind >= pageIds.size())
         return -1;
      else
         return ((Integer) pageIds.get(ind)).intValue();
      }

   /**
    * Set the label of the page at index of list.
    */
   public void insertLabel(int index, String label)
      {
      // The index must already exist, so nothing is set in an empty list.
      if (index < 0 || index >= labels.size())
         return;
      else
         labels.set(index, label);
      }

   public String labelAt(int index)
      {
      if (index < 0 || index >= labels.size())
         return null;
      else
         return (String) labels.get(index);
      }

   /**
    * Get the name of the {@link PageEntry} at the given index.
    *
    * @param ind The index.
    * @return The entry's name.
    */
   public String nameAt(int ind)
      {
      if (ind < 0 || ind >= pageIds.size())
         return null;
      else
         return ((PageEntry) entries.get(ind)).getName();
      }

   /**
    * Get the size of the page list.
    */
   public int size()
      {
      return pageIds.size();
      }

   /**
    * Reads the digits from six characters past the last '/' up to the last '.'. For example,
    * "dir/pages12.xml" gives 12. A '/' at position 0, or no '.' after the '/', gives -1.
    * Non-numeric text there makes parseInt throw.
    */
   private int parsePageNumber(String name)
      {
      // get the last "/" and last "." to find the page number
      int start = name.lastIndexOf('/');
      int end = name.lastIndexOf('.');

      if (start < end && start > 0 &&
            start + 6 < name.length())
         return Integer.parseInt(name.substring(start + 6, end));
      else
         return -1;
      }
   }
