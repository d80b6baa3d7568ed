package ZendeLia;

/**
 * A named page of a {@link PageList}.
 */
public class Page
   {
   private final String name;

   public Page(String name)
      {
      this.name = name;
      }

   public String getName()
      {
      return name;
      }
   }
