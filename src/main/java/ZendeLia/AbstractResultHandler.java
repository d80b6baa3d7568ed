/*
 * Dispatches a tree node to one of two subclass hooks: a node whose getChildren() is null is cast
 * to LeafNode and goes to handleWithOther, and any other node goes to handleWith. The private
 * wrappers rethrow whatever the hooks throw. The constructor passes its context to setup before
 * returning.
 */
package ZendeLia;

public abstract class AbstractResultHandler<R, P> implements
		ResultHandler<R, P>
{
	/**
	 * setup runs from here, so in a subclass it executes before that subclass's own field
	 * initializers have run.
	 */
	protected AbstractResultHandler(P context)
	{
		init(context);
	}

	public abstract R getDefault();

	private R handleChecked(TreeNode<P> node, P context)
			throws Exception
	{
		try
		{
			return handleWith(node, context);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private R handleOther(LeafNode<P> node, P context)
			throws Exception
	{
		try
		{
			return handleWithOther(node, context);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	protected abstract R handleWith(TreeNode<P> node,
			P context) throws Exception;

	protected abstract R handleWithOther(LeafNode<P> node,
			P context) throws Exception;

	@Override
	public R handle(TreeNode<P> node, P context)
			throws Exception
	{
		if (node.getChildren() == null)
		{
			return handleOther((LeafNode<P>) node,
					context);
		}
		else if (node instanceof TreeNode)
		{
			return handleChecked(node, context);
		}
		return null;
	}

	private void init(P context)
	{
		setup(context);
	}

	protected abstract void setup(P context);
}
