package ZendeLia;

/**
 * Attribute formatter that tests whether the value starts with a prefix, case-sensitively. The
 * arguments are {prefix, iftrue, iffalse}; a null value gives iffalse. It keeps no state.
 */
public class StartsWithMatcher extends BaseFunction {

  @Override
  public String evaluate(String value, String[] args) {
    return (value != null && value.startsWith(args[0])) ? args[1] : args[2];
  }
}
