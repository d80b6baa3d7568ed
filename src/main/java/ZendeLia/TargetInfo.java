package ZendeLia;

/**
 * What a statement reads: a table, or a table function and its name.
 */
public class TargetInfo {
  private final String targetName;
  private final String function;

  public TargetInfo(String targetName, String function) {
    this.targetName = targetName;
    this.function = function;
  }

  public String getTargetName() {
    return targetName;
  }

  /**
   * The table function, or null for a plain table.
   */
  public String getFunction() {
    return function;
  }
}
