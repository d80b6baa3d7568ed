package ZendeLia;

import java.net.http.HttpResponse;
import java.util.Collections;

/**
 * Sends the params' requesttype as the HTTP method to their url. With parseJson, each field of
 * the JSON reply is a column of the one row handed to the listener. A reply that is no success
 * gives a DataException with the message of its RemoteException.
 */
public class PutOperation implements Operation {
    private final RequestMap request;
    private final boolean parseJson;

    public PutOperation(RequestMap request, boolean parseJson) {
        this.request = request;
        this.parseJson = parseJson;
    }

    @Override
    public void run(RequestMap context, RowParams params, ResponseListener listener) throws DataException {
        HttpResponse<String> reply = RestRequest.exchange(params.get("requesttype"), params.get("url"),
                Collections.emptyMap(), null);
        JsonRecord json = new JsonRecord(reply.body());
        if (reply.statusCode() / 100 != 2) {
            String message = json.getString("RemoteException/message");
            throw new DataException(String.valueOf(reply.statusCode()), message != null ? message : reply.body());
        }
        RowParams row = request.newParams();
        for (String name : parseJson ? json.names() : new String[0]) {
            row.put(name, json.getString(name));
        }
        listener.handleResponse(row);
    }
}
