package ZendeLia;

/**
 * Rewrites the query expressions it matches into another form.
 */
public interface Rewriter {
	boolean matches(QueryExpression qe);

	QueryItem rewrite(QueryExpression qe) throws Exception;
}
