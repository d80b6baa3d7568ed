package ZendeLia;

/**
 * The value of an expression: a type and the value's text.
 */
public class ExprValue {
  private static final ExprValue EMPTY = new ExprValue(ValueType.NULL, null);

  private final ValueType type;
  private final String text;

  public ExprValue(ValueType type, String text) {
    this.type = type;
    this.text = text;
  }

  /**
   * The value of no value: type NULL and no text.
   */
  public static ExprValue empty() {
    return EMPTY;
  }

  public ValueType getType() {
    return type;
  }

  /**
   * TRUE or FALSE in any case; no text gives def, and other text throws.
   */
  public boolean asBoolean(boolean def) {
    if (text == null) {
      return def;
    }
    if (text.equalsIgnoreCase("TRUE") || text.equalsIgnoreCase("FALSE")) {
      return text.equalsIgnoreCase("TRUE");
    }
    throw new IllegalArgumentException("Not a boolean value: " + text);
  }
}
