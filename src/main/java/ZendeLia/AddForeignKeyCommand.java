package ZendeLia;

/**
 * The AddForeignKeyCommand represents a command to issue to the database to create a foreign
 * key. Within the following SQL:<br />
 * <font style="font-family: courier">ALTER TABLE accounts PRIMARY KEY(accountName); ALTER TABLE txs ADD FOREIGN KEY(txsName) REFERENCES accounts(accountName)</font><br />
 * the AddForeignKeyCommand would represent <font style="font-family: courier">ADD FOREIGN KEY(txsName) REFERENCES accounts(accountName)</font>.
 *
 */
public class AddForeignKeyCommand extends SchemaCommand {

    private final SqlList<ColumnName> localColumns;
    private final TableName referencedTable;
    private final SqlList<ColumnName> foreignColumns;

    /**
     * Creates a new AddForeignKeyCommand instance using the supplied local column names, referenced table name, and
     * foreign column names to formulate the command.
     *
     * @param localColumnNames a List of the names of the columns local to the table that this constraint will apply to.
     * @param referencedTableName the name of the referenced table in this foreign key relationship.
     * @param foreignColumnNames a List of the names of the columns of the referenced table within the foreign key
     *                           relationship.
     */
    public AddForeignKeyCommand(SqlList<ColumnName> localColumnNames, TableName referencedTableName, SqlList<ColumnName> foreignColumnNames) {
        // The base command gets an empty column spec list and all three flags false. The key's
        // columns live only in the fields below.
        super(CommandType.ADD_FOREIGN_KEY, new SqlList<ColumnSpec>(), false, false, false);
        // The lists are stored by reference, not copied, so later changes by the caller show
        // through the getters. Local and foreign columns pair by position, and nothing here checks
        // that the counts match or that arguments are non-null.
        localColumns = localColumnNames;
        referencedTable = referencedTableName;
        foreignColumns = foreignColumnNames;
    }

    /**
     * Retrieves the names of the local columns that make up the foreign key relationship.
     *
     * @return the local column names included in this foreign key relationship.
     */
    public SqlList<ColumnName> getLocalColumns() {
        // Returns the list given to the constructor, not a copy.
        return localColumns;
    }

    /**
     * Retrieves the name of the referenced table in the foreign key relationship.
     *
     * @return the name of the referenced table in the foreign key relationship.
     */
    public TableName getReferencedTable() {
        return referencedTable;
    }

    /**
     * Retrieves the names of the columns of the referenced table within the foreign key relationship.
     *
     * @return the referenced column names included in this foreign key relationship.
     */
    public SqlList<ColumnName> getForeignColumns() {
        // Returns the list given to the constructor, not a copy.
        return foreignColumns;
    }

}
