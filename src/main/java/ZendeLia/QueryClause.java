package ZendeLia;

/**
 * Types of query clauses.
 */
public enum QueryClause {
	/** Not a clause. */
	NONE,
	/** Columns clause. */
  COLUMNS,
  /** Table Clause. */
  TABLE,
  /** Criteria Clause. */
  CRITERIA,
  /** Group By Clause. */
  GROUPBY,
  /** Having Clause. */
  HAVING,
  /** Order By Clause. */
  ORDERBY,
  /** A nested query list. */
  NESTED_QUERY,
	/** A values statement. */
	VALUES
};
