package ZendeLia;

/**
 * A function that documents itself in an rsb:info text.
 */
public interface FunctionInfo {

    /**
     * The rsb:info text: title, description, inputs and output.
     */
    String getInfo();
}
