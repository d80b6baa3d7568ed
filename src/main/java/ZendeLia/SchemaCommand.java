package ZendeLia;

/**
 * A command that changes a database schema, such as ALTER TABLE … ADD FOREIGN KEY: its kind, the
 * column specs it carries and its three option flags.
 */
public abstract class SchemaCommand {

    protected final CommandType type;
    protected final SqlList<ColumnSpec> columnSpecs;
    protected final boolean[] flags;

    protected SchemaCommand(CommandType type, SqlList<ColumnSpec> columnSpecs, boolean flag1, boolean flag2, boolean flag3) {
        this.type = type;
        this.columnSpecs = columnSpecs;
        this.flags = new boolean[] { flag1, flag2, flag3 };
    }
}
