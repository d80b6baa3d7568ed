package ZendeLia;

/**
 * Refreshes what the library caches: the workbook file cache.
 */
class DataRefresher {
   /**
    * Runs on a timer thread, which an escaping exception would end, so failures stay here and the
    * next run tries again.
    */
   public static void refresh() {
      try {
         FileCache.refresh();
      } catch (RuntimeException e) {
      }
   }
}
