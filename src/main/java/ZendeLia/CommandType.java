package ZendeLia;

/**
 * The kinds of schema command.
 */
public enum CommandType {
    ADD_FOREIGN_KEY
}
