package ZendeLia;

/**
 * Turns a statement into text: its SQL, with each value a ? parameter, and the criteria, sort
 * order and row limit that the sheet engine applies.
 */
public class SqlBuilder {

  public String buildSql(Statement statement) throws DataException {
    StringBuilder sql = new StringBuilder("SELECT * FROM ");
    sql.append(quote(statement.getTargetInfo().getTargetName(), true));
    for (int i = 0; i < statement.conditions.size(); i++) {
      String[] condition = statement.conditions.get(i);
      sql.append(i == 0 ? " WHERE " : " AND ").append(quote(condition[0], true));
      sql.append(' ').append(condition[1]).append(" ?");
    }
    String orderBy = buildOrderBy(statement, true);
    if (!OsUtil.isEmpty(orderBy)) {
      sql.append(" ORDER BY ").append(orderBy);
    }
    if (statement.limit >= 0) {
      sql.append(" LIMIT ").append(statement.limit);
    }
    return sql.toString();
  }

  /**
   * The conditions as the sheet engine's filter, such as [Name] = 'Bob' AND [Id] &gt; '3' (each
   * value quoted, a ' in it doubled); "" when there are none. A column that is not in the list
   * throws a DataException.
   */
  public String buildCriteria(Statement statement, ColumnList columns, boolean quoteNames)
      throws DataException {
    StringBuilder criteria = new StringBuilder();
    for (String[] condition : statement.conditions) {
      String name = null;
      for (int i = 0; i < columns.count() && name == null; i++) {
        if (OsUtil.equalsIgnoreCase(columns.get(i).getName(), condition[0])) {
          name = columns.get(i).getName();
        }
      }
      if (name == null) {
        throw ExceptionFactory.create("SqlBuilder", "Unknown column [{0}].",
            new Object[] { condition[0] });
      }
      criteria.append(criteria.length() == 0 ? "" : " AND ").append(quote(name, quoteNames));
      criteria.append(' ').append(condition[1]).append(" '");
      criteria.append(condition[2].replace("'", "''")).append('\'');
    }
    return criteria.toString();
  }

  /**
   * The sort columns, such as [Name] ASC,[Id] DESC; "" when there are none.
   */
  public String buildOrderBy(Statement statement, boolean quoteNames) throws DataException {
    StringBuilder orderBy = new StringBuilder();
    for (String[] column : statement.order) {
      orderBy.append(orderBy.length() == 0 ? "" : ",").append(quote(column[0], quoteNames));
      orderBy.append(' ').append(column[1]);
    }
    return orderBy.toString();
  }

  /**
   * The row limit, or "" when there is none.
   */
  public String buildLimit(Statement statement) throws DataException {
    return statement.limit < 0 ? "" : String.valueOf(statement.limit);
  }

  private static String quote(String name, boolean quoteNames) {
    return quoteNames ? "[" + name.replace("]", "]]") + "]" : name;
  }
}
