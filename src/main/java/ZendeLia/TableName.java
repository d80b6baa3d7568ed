package ZendeLia;

/**
 * The name of a table in a schema command.
 */
public class TableName {

    public final String name;

    public TableName(String name) {
        this.name = name;
    }
}
