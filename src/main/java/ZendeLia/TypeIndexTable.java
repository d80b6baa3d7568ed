/*
 * Two-dimensional table stored in a single array: each row has COLUMNS (20) slots, and a JDBC type
 * code chooses the slot. A row index must be below the row count given to the constructor, or the
 * array access throws.
 */
package ZendeLia;

class TypeIndexTable
{
	private static int COLUMNS = 20;

	private TypeEntry[] cells;

	public TypeIndexTable(int rows)
	{
		this.cells = new TypeEntry[rows * COLUMNS];
	}

	public TypeEntry get(int rowIndex, int type)
	{
		// Example: row 2 with INTEGER gives 2*20 + 11 = 51.
		return cells[rowIndex * COLUMNS + columnIndex(type)];
	}

	public void set(int rowIndex, int type, TypeEntry value)
	{
		cells[rowIndex * COLUMNS + columnIndex(type)] = value;
	}

	// maps a JDBC type code to its slot within a row
	private int columnIndex(int type)
	{
		switch (type)
		{
			case -99: return 19;
			case java.sql.Types.TINYINT: return 9;
			case java.sql.Types.BIGINT: return 12;
			case java.sql.Types.LONGVARBINARY: return 2;
			case java.sql.Types.VARBINARY: return 1;
			case java.sql.Types.BINARY: return 0;
			case java.sql.Types.NUMERIC: return 17;
			case java.sql.Types.DECIMAL: return 7;
			case java.sql.Types.INTEGER: return 11;
			case java.sql.Types.SMALLINT: return 10;
			case java.sql.Types.FLOAT: return 13;
			case java.sql.Types.DOUBLE: return 8;
			case java.sql.Types.VARCHAR: return 14;
			case java.sql.Types.BOOLEAN: return 4;
			case java.sql.Types.DATE: return 5;
			case java.sql.Types.TIME: return 15;
			case java.sql.Types.TIMESTAMP: return 6;
			case java.sql.Types.JAVA_OBJECT: return 16;
			case java.sql.Types.BLOB: return 3;
			case 66647: return 18;
			// Unlisted codes fall into slot 0, which BINARY also uses.
			default: return 0;
		}
	}

}
