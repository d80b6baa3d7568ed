/*
 * Builds one SQL string from a Query: the query's class picks UPDATE, DELETE or INSERT, the table
 * and column names are quoted, and a WHERE clause is added from the condition tree.
 */
package ZendeLia;

/**
 * Writes a Query as SQL text: a SelectQuery as UPDATE, a SimpleQuery as DELETE and the other
 * kinds as INSERT. Names are quoted in brackets; values stand only as the parameter references
 * the query holds.
 */
public class SqlRenderer {
	/**
	 * Shared by every caller; toSql keeps its text in local builders, so one instance can be
	 * reused.
	 */
	private static final SqlRenderer DEFAULT = new SqlRenderer();

	public static SqlRenderer defaultInstance() {
		return DEFAULT;
	}

	public String toSql(Query query) throws Exception {
		StringBuilder sql = new StringBuilder();
		if (query instanceof SelectQuery) {
			sql.append("UPDATE ").append(table(query.table)).append(" SET ");
			for (int i = 0; i < query.columns.size(); i++) {
				ColumnRef column = query.columns.get(i);
				sql.append(i == 0 ? "" : ", ").append(quote(column.name)).append(" = ").append(column.value.getValue());
			}
		} else if (query instanceof SimpleQuery) {
			sql.append("DELETE FROM ").append(table(query.table));
		} else {
			// Values are collected alongside the column names, so the n-th value lines up with the
			// n-th column.
			StringBuilder values = new StringBuilder();
			sql.append("INSERT INTO ").append(table(query.table)).append(" (");
			for (int i = 0; i < query.columns.size(); i++) {
				ColumnRef column = query.columns.get(i);
				sql.append(i == 0 ? "" : ", ").append(quote(column.name));
				values.append(i == 0 ? "" : ", ").append(column.value.getValue());
			}
			sql.append(") VALUES (").append(values).append(")");
		}
		// The WHERE clause is added for any query kind whose where is set, INSERT included.
		if (query.where != null) {
			condition(sql.append(" WHERE "), query.where);
		}
		return sql.toString();
	}

	private void condition(StringBuilder sql, Condition condition) {
		if (condition instanceof BinaryCondition) {
			BinaryCondition binary = (BinaryCondition) condition;
			condition(sql, binary.left);
			// The operator's enum name is upper-cased between the two sides, left first, and no
			// parentheses are added.
			condition(sql.append(" ").append(binary.op.name().toUpperCase()).append(" "), binary.right);
		} else {
			EqualsCondition equals = (EqualsCondition) condition;
			sql.append(quote(equals.left.name)).append(" ").append(equals.op.text).append(" ").append(equals.right.getValue());
		}
	}

	private String table(TableRef ref) {
		StringBuilder name = new StringBuilder();
		// Parts that are null are left out, so a null catalog with schema dbo and table T gives
		// [dbo].[T].
		for (String part : new String[] { ref.catalog, ref.schema, ref.table }) {
			if (part != null) {
				name.append(name.length() == 0 ? "" : ".").append(quote(part));
			}
		}
		return name.toString();
	}

	private static String quote(String name) {
		// A ] inside the name is doubled, so a]b becomes [a]]b].
		return "[" + name.replace("]", "]]") + "]";
	}
}
