package ZendeLia;

/**
 * Handles a node of a result tree in a context and gives a result.
 */
public interface ResultHandler<R, P>
{
	R handle(TreeNode<P> handler, P context) throws Exception;
}
