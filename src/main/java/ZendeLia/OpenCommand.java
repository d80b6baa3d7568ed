package ZendeLia;

/**
 * Opens the workbook of the "file" parameter and reports a new handle to it ("handle"), which
 * later operations pass to work on the same open workbook.
 */
public class OpenCommand extends WorkbookOperation {
   @Override
   public void run(RequestMap request, RowParams params, ResponseListener listener) throws DataException {
      workbook(params);
      String handle = OsUtil.newGuid();
      handles.put(handle, params.get("file"));
      RowParams result = request.newParams();
      result.put("handle", handle);
      listener.handleResponse(result);
   }
}
