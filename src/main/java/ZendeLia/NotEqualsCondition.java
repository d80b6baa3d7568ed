package ZendeLia;

import java.util.Enumeration;

class NotEqualsCondition extends ConditionBase {

  static final ConditionAliases ALIASES = new ConditionAliases("notequals","rsb:notequals","api:notequals","arc:notequals","notequal");


  private String conditionName = null;

  /**
   * Accepts only attr, value, item, action and case; any other attribute throws. attr and value
   * are required. A case of "ignore" or "insensitive" switches to the case-insensitive mode.
   */
  public NotEqualsCondition(ElementContext source) throws ConditionException {
    this.source = source;
    conditionName = ALIASES.resolve(source);
    String param;
    String value;
    scope = null;
    int count = 0;
    String caseCheck = null;
    for(@SuppressWarnings("rawtypes")
    Enumeration atts = this.source.attributes.elements(); atts.hasMoreElements();)
    {
      Attribute att = (Attribute)atts.nextElement();
      param = att.getName();
      value = att.getValue();
      if (param.equalsIgnoreCase("attr"))
        attrExpr = new Expression(value, this.source);
      else if (param.equalsIgnoreCase("value"))
        valueExpr = new Expression(value, this.source);
      else if (param.equalsIgnoreCase("item"))
        itemExpr = new Expression(value, this.source);
      else if (param.equalsIgnoreCase("action"))
        action = value;
      else if (param.equalsIgnoreCase("case"))
        caseCheck = value;
      else
        throw new ConditionException(conditionName,
            "Unknown attribute " + param + ".", this.source);
      count++;
    }
    mode = "notequals";
    if((caseCheck != null) && (caseCheck.equalsIgnoreCase("ignore") || caseCheck.equalsIgnoreCase("insensitive"))){
      mode = "notequalsignorecase";
    }
    if (attrExpr == null || valueExpr == null) {
      throw new ConditionException(conditionName,
          "Attribute 'attr' and 'value' must be specified for "+conditionName+".", this.source);
    }
  }

  @Override
  public String getName() {
    return conditionName;
  }
}
