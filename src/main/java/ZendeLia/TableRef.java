package ZendeLia;

/**
 * A table of a statement, with its catalog and schema; a null part is left out.
 */
public class TableRef {
	final String catalog;
	final String schema;
	final String table;

	public TableRef(String table) {
		this(null, null, table);
	}

	public TableRef(String catalog, String schema, String table) {
		this.catalog = catalog;
		this.schema = schema;
		this.table = table;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public String getTableName() {
		return table;
	}
}
