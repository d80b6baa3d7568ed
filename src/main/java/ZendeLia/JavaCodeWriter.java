package ZendeLia;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes keywords as Java source: each keyword becomes a call that builds it from strings, with
 * its blocks as overridden methods. Lines are indented by four spaces a level.
 */
public class JavaCodeWriter extends CodeOutput {
    private int level;

    private boolean lineStart = true;

    private String position;

    private int nameCount;

    private final Map<String, String> names = new HashMap<>();

    public JavaCodeWriter write(String text) {
        if (lineStart && !text.isEmpty()) {
            code.append("    ".repeat(level));
            lineStart = false;
        }
        code.append(text);
        return this;
    }

    public JavaCodeWriter newLine() {
        code.append('\n');
        lineStart = true;
        return this;
    }

    /**
     * Writes a comment with the node's location, which later writePosition calls give.
     */
    public JavaCodeWriter writeLocation(ScriptNode node) {
        position = node.location;
        return write("// " + node.location);
    }

    /**
     * Writes the location of the last writeLocation as a string literal, or null.
     */
    public JavaCodeWriter writePosition() {
        return write(literal(position));
    }

    /**
     * Writes "new cls(name, args...)" with the name and the texts of the expressions as
     * literals.
     */
    public JavaCodeWriter writeArguments(String cls, String name, AttributeExpression... args) {
        write("new " + cls + "(" + literal(name));
        for (AttributeExpression arg : args) {
            write(", " + literal(arg == null ? null : arg.getText()));
        }
        return write(")");
    }

    /**
     * As above, followed by the onError literal, the flag and a piece of code.
     */
    public JavaCodeWriter writeArguments(String cls, String name, AttributeExpression a, AttributeExpression b,
            AttributeExpression c, AttributeExpression d, AttributeExpression e, AttributeExpression f,
            String onError, boolean flag, String code) {
        return writeArguments(cls, name, a, b, c, d, e, f).trim(1)
                .write(", " + literal(onError) + ", " + flag + ", " + code + ")");
    }

    /**
     * Removes the last count characters written.
     */
    public JavaCodeWriter trim(int count) {
        code.setLength(code.length() - count);
        return this;
    }

    public JavaCodeWriter indent() {
        level++;
        return this;
    }

    public JavaCodeWriter unindent() {
        level--;
        return this;
    }

    public JavaCodeWriter endStatement() {
        return write(";").newLine();
    }

    /**
     * Ends a block of members with an empty line.
     */
    public void closeBlock() {
        newLine();
    }

    /**
     * The name of the context parameter of the methods written.
     */
    public String getContextVariable() {
        return "ctx";
    }

    /**
     * Reserves a fresh variable name for base ("exr1"), which declaredName gives until it is
     * released.
     */
    public String uniqueName(String base) {
        String name = base + (++nameCount);
        names.put(base, name);
        return name;
    }

    public String declaredName(String base) {
        return names.get(base);
    }

    public void releaseName(String base) {
        names.remove(base);
    }

    /**
     * The text as a Java string literal, or null.
     */
    public static String literal(String text) {
        if (text == null) {
            return "null";
        }
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
