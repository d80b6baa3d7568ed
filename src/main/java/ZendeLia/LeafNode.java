package ZendeLia;

/**
 * A node of a result tree without children.
 */
public class LeafNode<P> extends TreeNode<P>
{
	public LeafNode()
	{
		super(null);
	}
}
