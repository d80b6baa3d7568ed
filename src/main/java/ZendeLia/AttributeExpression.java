package ZendeLia;

import java.util.Vector;

/**
 * The text of a keyword attribute. Each [name] in it stands for the first value of that
 * attribute of the current item, and [item.name] for one of the named item; an absent one gives
 * "".
 */
public class AttributeExpression {
    private final String text;

    /**
     * owner is the node the text was written on, or null for a keyword built from strings.
     */
    public AttributeExpression(String text, ScriptNode owner) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String evaluate(ScriptContext context) throws DataException {
        StringBuilder result = new StringBuilder();
        int pos = 0;
        int open;
        int close;
        while ((open = text.indexOf('[', pos)) >= 0 && (close = text.indexOf(']', open)) > 0) {
            String reference = text.substring(open + 1, close);
            int dot = reference.indexOf('.');
            ScriptItem item = dot > 0 ? context.findItem(reference.substring(0, dot)) : context.getCurrentItem();
            Vector values = item == null ? null : item.getValues(reference.substring(dot + 1), false);
            result.append(text, pos, open).append(values == null || values.isEmpty() ? "" : values.get(0));
            pos = close + 1;
        }
        return result.append(text.substring(pos)).toString();
    }
}
