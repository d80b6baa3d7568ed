package ZendeLia;

/**
 * Base of the filters that decide, row by row, which rows are left out. configure reads the
 * request's options; checkRow sees each row and endRow its end; shouldFilter tells whether the
 * row just checked is left out.
 */
public abstract class RowFilterBase {
   protected final boolean checksRows;
   protected final boolean endsRows;

   /**
    * @param checksRows whether the filter wants checkRow calls
    * @param endsRows whether the filter wants endRow calls
    */
   protected RowFilterBase(boolean checksRows, boolean endsRows) {
      this.checksRows = checksRows;
      this.endsRows = endsRows;
   }

   public abstract void configure(RequestMap request) throws DataException;

   public abstract void checkRow(AttributeSource values) throws DataException;

   public abstract void endRow(AttributeSource values) throws DataException;

   public abstract boolean isFiltered();

   public abstract boolean shouldFilter();
}
