package ZendeLia;

/**
 * The URL of a WebHDFS file operation: the NameNode from the connection's URI (webhdfs:// is read
 * as http://), the request's path, and the op with the query parameters added. The request's
 * permission and user (else the connection's User) are kept for the caller to add.
 */
public class FileRequestParams {
    private final StringBuilder query = new StringBuilder();
    private String base;
    private String path;
    private String permission;
    private String user;

    public void loadParams(RequestMap request, RequestOperations.RequestOperation operation) throws DataException {
        ConnectionSettings connection = (ConnectionSettings) request.getObject("connection");
        String uri = connection == null ? null : connection.getProperty("URI");
        if (OsUtil.isEmpty(uri)) {
            throw new DataException("FileRequestParams", "The URI connection property must name the WebHDFS server.");
        }
        base = uri.replaceFirst("^webhdfs://", "http://").replaceAll("/+$", "");
        path = request.getValue("path") == null ? "" : request.getValue("path");
        permission = request.getValue("permission");
        user = request.getValue("user") != null ? request.getValue("user") : connection.getProperty("User");
        query.setLength(0);
        query.append("?op=").append(operation.getOp());
    }

    public String getPermission() {
        return permission;
    }

    public String getUser() {
        return user;
    }

    /**
     * Adds query parameters; a null value is left out.
     */
    public void addParams(String[] names, String[] values) {
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) {
                query.append('&').append(OsUtil.urlEncode(names[i])).append('=').append(OsUtil.urlEncode(values[i]));
            }
        }
    }

    public String getFullUrl() {
        return base + "/webhdfs/v1" + OsUtil.urlEncode(path).replace("%2F", "/") + query;
    }
}
