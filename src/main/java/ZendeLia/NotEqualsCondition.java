/*
 * Parses a not-equals condition tag from its ScriptNode. The constructor reads each attribute into
 * the inherited attr, value and item expressions or into action, and throws on any other
 * attribute. mode becomes notequals, or notequalsignorecase when case is ignore or insensitive.
 */
package ZendeLia;

import java.util.Enumeration;

class NotEqualsCondition extends ConditionBase {

  static final NameTable ALIASES = new NameTable("notequals","rsb:notequals","api:notequals","arc:notequals","notequal");


  private String conditionName = null;

  public NotEqualsCondition(ScriptNode source) throws KeywordException {
    this.source = source;
    // The name resolved through ALIASES is the one used in every error message and returned by
    // getName.
    conditionName = ALIASES.lookup(source);
    String param;
    String value;
    scope = null;
    int count = 0;
    String caseCheck = null;
    for(@SuppressWarnings("rawtypes")
    Enumeration atts = this.source.attributes.elements(); atts.hasMoreElements();)
    {
      NamedOption att = (NamedOption)atts.nextElement();
      param = att.getName();
      value = att.getValue();
      // Attribute names match without regard to case; an unknown name throws at once and names the
      // attribute.
      if (param.equalsIgnoreCase("attr"))
        attrExpr = new AttributeExpression(value, this.source);
      else if (param.equalsIgnoreCase("value"))
        valueExpr = new AttributeExpression(value, this.source);
      else if (param.equalsIgnoreCase("item"))
        itemExpr = new AttributeExpression(value, this.source);
      else if (param.equalsIgnoreCase("action"))
        action = value;
      else if (param.equalsIgnoreCase("case"))
        caseCheck = value;
      else
        throw new KeywordException(conditionName,
            "Unknown attribute " + param + ".", this.source);
      count++;
    }
    mode = "notequals";
    // Any other case value, or none at all, keeps the case-sensitive mode.
    if((caseCheck != null) && (caseCheck.equalsIgnoreCase("ignore") || caseCheck.equalsIgnoreCase("insensitive"))){
      mode = "notequalsignorecase";
    }
    // Checked after all attributes are read, so a tag missing either attr or value fails even when
    // its other attributes are valid.
    if (attrExpr == null || valueExpr == null) {
      throw new KeywordException(conditionName,
          "Attribute 'attr' and 'value' must be specified for "+conditionName+".", this.source);
    }
  }

  @Override
  public String getName() {
    return conditionName;
  }
}
