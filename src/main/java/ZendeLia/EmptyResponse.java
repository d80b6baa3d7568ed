package ZendeLia;

/**
 * A listener for operations whose rows nobody reads: it drops them.
 */
public class EmptyResponse implements ResponseListener {
	@Override
	public void handleResponse(RowParams row) {
	}
}
