/*
 * Rewrites a STR_TO_DATE call, matched without regard to case and only with exactly two arguments,
 * into a DATE_FORMAT call that puts the context's date before the arguments when the context has a
 * format.
 */
package ZendeLia;

final class StrToDateRewriter implements Rewriter {
	private static final String FUNCTION_NAME = "STR_TO_DATE";
	
	@Override
	public QueryItem rewrite(QueryExpression qe) throws Exception {
		QueryContext qc = (QueryContext) qe;
		if( qc.hasFormat() ) {
			return new QueryContext( "DATE_FORMAT", qc.getDate(), qc.getArguments() );
		}else {
			return new QueryContext( "DATE_FORMAT", qc.getArguments() );
		}
	}

	@Override
	public boolean matches(QueryExpression qe) {
		if( !( qe instanceof QueryContext ) ) return false;
		
		QueryContext qc = (QueryContext)qe;
		return OsUtil.equalsIgnoreCase( FUNCTION_NAME, qc.getName() )
				&& ( 2 == qc.getArguments().size() );
	}

}
