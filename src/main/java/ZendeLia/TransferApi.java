package ZendeLia;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the copies of a transfer over HTTP: each handler's source is read with a GET (with Basic
 * authentication when the transfer has a User) and handed to the handler.
 */
public class TransferApi {
  private static final HttpClient HTTP =
      HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build();

  private final TransferRequest request;
  private final List<CopyHandler> handlers = new ArrayList<CopyHandler>();

  TransferApi(TransferRequest request) {
    this.request = request;
  }

  public void addHandler(CopyHandler handler) {
    handlers.add(handler);
  }

  /**
   * A reply that is no success throws a DataException with its status.
   */
  public void execute() throws Exception {
    for (CopyHandler handler : handlers) {
      HttpRequest.Builder get = HttpRequest.newBuilder(URI.create(handler.getSource())).GET();
      String user = request.getProperty("User");
      if (!OsUtil.isEmpty(user)) {
        String password = request.getProperty("Password");
        get.header("Authorization",
            "Basic " + OsUtil.encodeBase64(user + ":" + (password == null ? "" : password)));
      }
      HttpResponse<InputStream> reply = HTTP.send(get.build(), HttpResponse.BodyHandlers.ofInputStream());
      if (reply.statusCode() / 100 != 2) {
        reply.body().close();
        throw new DataException("HTTP", "HTTP " + reply.statusCode() + " for " + handler.getSource());
      }
      handler.copy(reply.body());
    }
  }
}
