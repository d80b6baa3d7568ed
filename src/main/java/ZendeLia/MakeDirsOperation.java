/*
 * Creates a directory by sending an HTTP PUT to the URL that FileRequestParams builds for the
 * make-directories request, after adding the Permission and user.name values. The request
 * parameters are copied into a new set that also carries the URL and request type. The
 * PutOperation reports back to handleResponse, which relies on context being set before the run.
 */
package ZendeLia;

import java.util.HashMap;

public class MakeDirsOperation implements StreamHandler, ResponseListener {
    private FileRequestParams dirRequest = new FileRequestParams();
    private RequestMap context;

    @Override
    public void execute(RequestMap request) throws DataException {
        dirRequest.loadParams(request, RequestOperations.RequestOperation.MK_DIRS);

        String[] names = new String[]{"Permission", "user.name"};
        String[] values = new String[]{dirRequest.getPermission(), dirRequest.getUser()};
        dirRequest.addParams(names, values);

        context = request;
        RowParams reqParams = request.newParams();
        OsUtil.copyParams(request.getParams(), reqParams, true);

        PutOperation op = new PutOperation(request, true);
        reqParams.put("url", dirRequest.getFullUrl());
        reqParams.put("requesttype", "put");
        context.run(op, reqParams, this);
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public void handleResponse(RowParams p) throws DataException {
        // A missing boolean field counts as false.
        boolean result = OsUtil.toBoolean(p.get("boolean"), false);
        context.getResponse().setHeader(new HashMap());
        context.setResult("Success", result + "");
        context.flush();
    }
}
