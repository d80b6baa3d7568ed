package ZendeLia;

import java.util.Vector;

/**
 * Base of the script conditions. A subclass parses its tag into the fields; test runs the
 * comparison that mode names on the item's attribute.
 */
abstract class ConditionBase {

  protected ScriptNode source;

  protected Vector scope;

  protected AttributeExpression attrExpr;

  protected AttributeExpression valueExpr;

  protected AttributeExpression itemExpr;

  /** The action attribute as written, for the script that runs the condition. */
  protected String action;

  /** "notequals", or "notequalsignorecase" to compare ignoring letter case. */
  protected String mode;

  public abstract String getName();

  /**
   * Compares the first value of attribute attr of the item (item, else the current one) with
   * value; an absent attribute equals nothing.
   */
  public boolean test(ScriptContext context) throws DataException {
    ScriptItem item = itemExpr == null ? context.getCurrentItem() : context.requireItem(itemExpr.evaluate(context));
    Vector values = item.getValues(attrExpr.evaluate(context), false);
    String actual = values == null || values.isEmpty() ? null : (String) values.get(0);
    String expected = valueExpr.evaluate(context);
    boolean same = mode.endsWith("ignorecase") ? expected.equalsIgnoreCase(actual) : expected.equals(actual);
    return mode.startsWith("not") ? !same : same;
  }
}
