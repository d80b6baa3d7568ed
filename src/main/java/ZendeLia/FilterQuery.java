/*
 * Builds a parameterised SQL command from column/value keys: before keys become equality tests in
 * a WHERE clause and after keys become columns paired with placeholders. Each key value is
 * appended to newKeys under the name _n that matches the @_n placeholder in the query, so newKeys
 * lists the bound values in placeholder order. render does not clear newKeys, so a second render
 * continues numbering where the first stopped.
 */
package ZendeLia;

import java.util.ArrayList;

class FilterQuery {
	public String               catalog    = "";
	public String               schema     = "";
	public String               table      = "";
	public ArrayList<FilterKey> beforeKeys = new ArrayList<FilterKey>();
	public ArrayList<FilterKey> afterKeys  = new ArrayList<FilterKey>();
	public ArrayList<FilterKey> newKeys    = new ArrayList<FilterKey>();
	public boolean     descending = false;
	public boolean     hasHeader  = false;

	public String buildCommand() throws Exception{
		return render((SqlRenderer)null);
	}	
	
	public String render(SqlRenderer dialect) throws Exception{
		Query q;
		// With only before keys the plain filtered select is built; after keys plus before keys in
		// ascending order get both columns and a WHERE clause; after keys alone, or any descending
		// case with after keys, get the ordered query without a WHERE clause.
		if(afterKeys.size() == 0 && beforeKeys.size() == 0)
			throw new Exception("Unable to execute command: either 'after' or 'before' must be present.");
		if(afterKeys.size() == 0)
			q = buildSimpleQuery();
		else if(!descending && beforeKeys.size() != 0)
			q = buildAfterQuery();
		else
			q = buildBeforeQuery();
		if(dialect == null)
			dialect = SqlRenderer.defaultInstance();
		return dialect.toSql(q);
	}
	
	
	private Query buildAfterQuery(){
		ExpressionList exprs = new ExpressionList();
		// Column placeholders are numbered before the condition's, since the condition is built
		// after this loop. Example: before a=1 and after a=1, b=2 give column b as @_0 and the
		// condition a = @_1.
		for(FilterKey after : afterKeys){
			String afterCol = after.column;
			String afterVal = after.value;
			boolean found = false;
			for(FilterKey before : beforeKeys)
				if(before.column.equals(afterCol)){
					// Only the first before key with the same column decides; if its value
					// differs, the after key is still included.
					found = (before.value.equals(afterVal));
					break;
				}
			if(!found){
				int nextParam = newKeys.size();
				exprs.add(new ColumnRef(stripQuotes(afterCol), new DateRangeValue("@_" + nextParam)));
				newKeys.add(new FilterKey("_"+nextParam, stripQuotes(after.value), after.extra));
			}
		}		

		TableRef table_ref = null;
		// With a header, catalog, schema and table are passed separately, empty ones as null;
		// otherwise only the table name is used.
		if(hasHeader)
			table_ref = new TableRef(OsUtil.isEmpty(catalog) ? null : catalog, OsUtil.isEmpty(schema) ? null : schema, OsUtil.isEmpty(table) ? null : table);
		else
			table_ref = new TableRef(table);
		
		SelectQuery query = new SelectQuery(null);
		query.setTable(table_ref);
		query.setWhere(buildCondition());
		query.setColumns(exprs);
		return query;
	}

	private Query buildBeforeQuery(){
		ExpressionList exprs = new ExpressionList();
		for(FilterKey after : afterKeys){
			int nextParam = newKeys.size();
			exprs.add(new ColumnRef(stripQuotes(after.column), new DateRangeValue("@_" + nextParam)));
			newKeys.add(new FilterKey("_"+nextParam, stripQuotes(after.value), after.extra));
		}		

		TableRef table_ref = null;
		if(hasHeader)
			table_ref = new TableRef(OsUtil.isEmpty(catalog) ? null : catalog, OsUtil.isEmpty(schema) ? null : schema, OsUtil.isEmpty(table) ? null : table);
		else
			table_ref = new TableRef(table);
		
		// The flag alone picks the descending or ascending shape; before keys take no part here.
		Query query = descending ? new DescendingQuery(null) : new AscendingQuery(null);
		query.setTable(table_ref);
		query.setColumns(exprs);
		return query;
	}
	
	/**
	 * Only values longer than two characters that have a quote at both ends lose them: a quoted a
	 * becomes a, while a bare pair of quotes is kept.
	 */
	protected static String stripQuotes(String value){
		if(value.length() > 2 && 
			value.startsWith("\"") &&
			value.endsWith("\""))
			return value.substring(1, value.length() - 1);
		return value;
	}

	private Query buildSimpleQuery(){
		SimpleQuery select = new SimpleQuery(null);
		TableRef table_ref = null;
		if(hasHeader)
			table_ref = new TableRef(OsUtil.isEmpty(catalog) ? null : catalog, OsUtil.isEmpty(schema) ? null : schema, OsUtil.isEmpty(table) ? null : table);
		else
			table_ref = new TableRef(table);
		select.setTable(table_ref);
		select.setWhere(buildCondition());
		return select;
	}
	
	private Condition buildCondition(){
		Condition where = null;
		// Keys are chained left to right with AND, so a and b give (a = @_n) AND (b = @_n+1); with
		// no before keys the condition stays null.
		for(FilterKey before : beforeKeys){
			int nextParam = newKeys.size();
			if(where == null)
				where = new EqualsCondition(new ColumnRef(stripQuotes(before.column)), Operator.EQUAL, new DateRangeValue("@_" + nextParam));
			else
				where = new BinaryCondition(where, LogicalOperator.And, new EqualsCondition(new ColumnRef(stripQuotes(before.column)), Operator.EQUAL, new DateRangeValue("@_" + nextParam)));
			newKeys.add(new FilterKey("_"+nextParam, stripQuotes(before.value), before.extra));
		}
		return where;
	}

}
