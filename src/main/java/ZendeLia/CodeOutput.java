package ZendeLia;

/**
 * Where keywords write their code. A plain output takes only the name of each keyword, a line
 * each; JavaCodeWriter takes the Java calls.
 */
public class CodeOutput {
    protected final StringBuilder code = new StringBuilder();

    public void writeName(String name) {
        code.append(name).append('\n');
    }

    @Override
    public String toString() {
        return code.toString();
    }
}
