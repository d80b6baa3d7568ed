package ZendeLia;

import java.util.List;

/**
 * A result whose columns were given by schema rows of the data itself.
 */
public class SchemaReader extends ListResultReader {
	public SchemaReader(ConnectionInfo context, ColumnDefinition[] columns, List rows) {
		super(context, columns, rows);
	}
}
