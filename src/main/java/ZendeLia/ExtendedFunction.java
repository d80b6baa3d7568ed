package ZendeLia;

// Marker interface for extended formula functions.
public interface ExtendedFunction extends FunctionDef {}
