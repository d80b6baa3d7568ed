package ZendeLia;

/**
 * A worksheet function that gives its argument counts as minArgs and maxArgs.
 */
public abstract class CoreFunction extends SpreadsheetFunction {

  public abstract int minArgs();

  public abstract int maxArgs();

  @Override
  public final int getMinArgs(){
    return minArgs();
  }

  @Override
  public final int getMaxArgs(){
    return maxArgs();
  }
}
