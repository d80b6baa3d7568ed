package ZendeLia;

/**
 * The name of a column in a schema command.
 */
public class ColumnName {

    public final String name;

    public ColumnName(String name) {
        this.name = name;
    }
}
