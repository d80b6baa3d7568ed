package ZendeLia;

/**
 * An entry of a {@link PageList}: the page and, through it, its name.
 */
public class PageEntry
   {
   private Page page;

   public void setPage(Page page)
      {
      this.page = page;
      }

   public String getName()
      {
      return page.getName();
      }
   }
