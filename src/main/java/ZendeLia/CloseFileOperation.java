package ZendeLia;

/**
 * Saves the open workbook of the parameters (unless ReadOnly is true), closes it and releases its
 * handle.
 */
public class CloseFileOperation extends WorkbookOperation {
   @Override
   public void run(RequestMap request, RowParams params, ResponseListener listener) throws DataException {
      String location = location(params);
      if (WorkbookFactory.isShared(location)) {
         Workbook workbook = workbook(params);
         WorkbookFactory.release(location);
         if (OsUtil.toBoolean(params.get("ReadOnly"), false))
            workbook.close();
         else
            workbook.save(true);
      }
      if (params.get("handle") != null)
         handles.remove(params.get("handle"));
   }
}
