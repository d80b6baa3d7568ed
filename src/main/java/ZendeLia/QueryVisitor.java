package ZendeLia;

/**
 * Visits the nodes of a parsed query; SqlDataset.accept walks a tree through it.
 */
public interface QueryVisitor
{
	void visitTable(SqlTable table) throws DataException;

	void visitDataset(SqlDataset dataset) throws DataException;

	void visitCall(SqlCall call) throws DataException;

	void visitExpression(SqlExpression expression) throws DataException;
}
