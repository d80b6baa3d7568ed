package ZendeLia;

import java.util.List;

/**
 * A node of a result tree. A leaf has no child list (null).
 */
public class TreeNode<P>
{
	private final List<TreeNode<P>> children;

	public TreeNode(List<TreeNode<P>> children)
	{
		this.children = children;
	}

	public List<TreeNode<P>> getChildren()
	{
		return children;
	}
}
