package ZendeLia;

/**
 * A link from a source table to a target table that a query can follow.
 */
public interface QueryPlanner {
	String getSource();

	String getTarget();
}
