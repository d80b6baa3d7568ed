/*
 * A provider with nothing in it: its list calls give empty lists, and every lookup by table name
 * gives null, so callers must check lookups for null rather than for emptiness.
 * CustomCryptoProvider reuses all of it except the name.
 */
package ZendeLia;

import java.util.Collections;
import java.util.List;

/**
 * The default crypto provider. It holds no catalogs, schemas, types or tables: its lists are
 * empty and its lookups find nothing.
 */
class DefaultCryptoProvider extends CryptoProvider
{
	public String getName()
	{
		return "/n software Default Crypto Provider";
	}

	public List listCatalogs() throws ProviderException
	{
		// This shared list is immutable, so adding to it throws UnsupportedOperationException; the
		// same holds for the other list calls.
		return Collections.EMPTY_LIST;
	}

	public List listSchemas() throws ProviderException
	{
		return Collections.EMPTY_LIST;
	}

	public List listTypes() throws ProviderException
	{
		return Collections.EMPTY_LIST;
	}

	public TableHandle getTable(String aName) throws ProviderException
	{
		return null;
	}

	public ColumnList getColumns(String aTableName) throws ProviderException
	{
		return null;
	}

	public ColumnList getIndexes(String aTableName) throws ProviderException
	{
		return null;
	}

	public ProcedureList getProcedures(String aTableName) throws ProviderException
	{
		return null;
	}

	public ForeignKeyList getForeignKeys(String aTableName) throws ProviderException
	{
		return null;
	}

	public SequenceList getSequences(String aTableName) throws ProviderException
	{
		return null;
	}
}
