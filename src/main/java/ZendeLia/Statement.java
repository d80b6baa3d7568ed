package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * The read side of a query: its target, the conditions its rows meet (all must hold), the
 * columns it sorts by and the most rows it gives.
 */
public class Statement {
  private final TargetInfo targetInfo;
  /** Each condition is {column, operator, value}. */
  final List<String[]> conditions = new ArrayList<String[]>();
  /** Each sort column is {column, "ASC" or "DESC"}. */
  final List<String[]> order = new ArrayList<String[]>();
  int limit = -1;

  public Statement(TargetInfo targetInfo) {
    this.targetInfo = targetInfo;
  }

  public TargetInfo getTargetInfo() {
    return targetInfo;
  }

  /**
   * Adds a condition such as Name = 'Bob'; the operator is =, &lt;&gt;, &lt;, &lt;=, &gt; or &gt;=.
   */
  public void addCondition(String column, String operator, String value) {
    conditions.add(new String[] { column, operator, value });
  }

  public void addOrder(String column, boolean descending) {
    order.add(new String[] { column, descending ? "DESC" : "ASC" });
  }

  /**
   * The most rows the statement gives; -1 for no limit.
   */
  public void setLimit(int limit) {
    this.limit = limit;
  }
}
