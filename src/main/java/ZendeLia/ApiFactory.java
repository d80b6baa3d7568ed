package ZendeLia;

/**
 * Gives the client that runs a transfer. The one protocol a remote URI has here is HTTP.
 */
public class ApiFactory {
  private static final ApiFactory instance = new ApiFactory();

  public static ApiFactory getInstance() {
    return instance;
  }

  public TransferApi createApi(TransferRequest request) {
    return new TransferApi(request);
  }
}
