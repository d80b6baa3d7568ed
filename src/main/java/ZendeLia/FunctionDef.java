package ZendeLia;

// Definition of a formula function.
public interface FunctionDef {}
