/*
 * Marks a row as filtered when it has no attribute values and the request did not set
 * showemptyrows; checkRow must run for each row before isFiltered or shouldFilter reads the flag
 * it stores.
 */
package ZendeLia;

public class EmptyRowFilter extends RowFilterBase{
   
   protected boolean isEmpty;
   protected boolean showEmptyRows;
   
   public EmptyRowFilter(){
      super(true, true);
   }
   
   @Override
   public void configure(RequestMap request) throws DataException{
      // With false as the fallback passed to toBoolean, empty rows are hidden unless the option is
      // set.
      showEmptyRows = OsUtil.toBoolean(request.getValue("showemptyrows"), false); //$NON-NLS-1$
   }
   
   @Override
   public void checkRow(AttributeSource values) throws DataException{
      isEmpty = values.getValues().length == 0;
   }

   @Override
   public void endRow(AttributeSource values) throws DataException{
      //ignore
   }
   
   @Override
   public boolean isFiltered(){
      return isEmpty && !showEmptyRows;
   }
   
   @Override
   public boolean shouldFilter(){
      return isFiltered();
   }
   
}
