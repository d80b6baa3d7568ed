package ZendeLia;

/**
 * A built-in SQL function on dates.
 */
public abstract class DateFunctionBase extends BuiltinFunction {
    protected DateFunctionBase(String name, int returnType, int minArgs, int maxArgs) {
        super(name, returnType, minArgs, maxArgs);
    }
}
