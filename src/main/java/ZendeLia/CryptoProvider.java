/*
 * Abstract metadata provider that lists catalogs, schemas and types and looks up tables, columns,
 * indexes, procedures, foreign keys and sequences. It also keeps one static default provider
 * shared by the whole process. The default can be replaced by an instance, chosen by type code or
 * boolean, or set by name, where a blank name or the built-in default's name restores
 * DefaultCryptoProvider and any other name loads CustomCryptoProvider. The isIn*List helpers test
 * a name, case-insensitively, against one of the three listings.
 */
package ZendeLia;

import java.util.List;

abstract class CryptoProvider
{
	private static CryptoProvider defaultProvider = new DefaultCryptoProvider();

	/**
	 * Creates the instance reflectively through the class's no-argument constructor.
	 */
	public static Object newProviderInstance(Class providerClass) throws Exception {
		return providerClass.newInstance();
	}

	public abstract String getName();

	public abstract List listCatalogs() throws ProviderException;

	public abstract List listSchemas() throws ProviderException;

	public abstract List listTypes() throws ProviderException;

	public abstract TableHandle getTable(String aName) throws ProviderException;

	public abstract ColumnList getColumns(String aTableName) throws ProviderException;

	public abstract ColumnList getIndexes(String aTableName) throws ProviderException;

	public abstract ProcedureList getProcedures(String aTableName) throws ProviderException;

	public abstract ForeignKeyList getForeignKeys(String aTableName) throws ProviderException;

	public abstract SequenceList getSequences(String aTableName) throws ProviderException;

	public static void setDefaultProvider(boolean isOld)
	{
		// true selects type 2 (JavaCryptoProvider); false selects type 1, which providerForType
		// maps to DefaultCryptoProvider.
		setDefaultProvider(providerForType(isOld ? 2 : 1));
	}

	public static boolean isDefaultCryptoJava()
	{
		return defaultProvider instanceof JavaCryptoProvider;
	}

	public static void setDefaultProvider(Object newProvider)
	{
		// A value that is neither a provider nor a String, including null, leaves the current
		// default unchanged.
		if (newProvider instanceof CryptoProvider)
		{
			defaultProvider = (CryptoProvider) newProvider;
		}
		else if (newProvider instanceof String)
		{
			String providerName = (String) newProvider;

			// Blank names and the built-in default's name, compared without case, all reset to a
			// fresh DefaultCryptoProvider.
			if (providerName == null || providerName.length() == 0 || OsUtil.equalsIgnoreCase(providerName, "/n software Default Crypto Provider"))
			{
				defaultProvider = new DefaultCryptoProvider();
			}
			else
			{
				try
				{
					defaultProvider = new CustomCryptoProvider(providerName);
				}
				catch (Exception ex)
				{
					// Any failure to build the custom provider is wrapped with code 202 and the
					// old default stays in place.
					throw new CoderException(ex, 202, "Could not set default crypto provider: "
							+ CoderException.describe(ex));
				}
			}
		}
	}

	public static CryptoProvider getDefaultProvider()
	{
		return defaultProvider;
	}

	public static CryptoProvider providerForType(int type)
	{
		// Type 2 gives the Java provider and 3 the alternate; every other code gives
		// DefaultCryptoProvider.
		if (2 == type)
		{
			return new JavaCryptoProvider();
		}
		else if (3 == type)
		{
			return new AlternateCryptoProvider();
		}
		return new DefaultCryptoProvider();
	}

	private boolean containsMatch(List values, String target)
	{
		// Every list element must be a String, because each one is cast before a case-insensitive
		// comparison.
		for (int i = 0; i < values.size(); i++)
		{
			if (OsUtil.equalsIgnoreCase(target, (String) values.get(i)))
			{
				return true;
			}
		}
		return false;
	}

	public boolean isInFirstList(String table)
	{
		try
		{
			// Any exception while listing yields false rather than propagating, and the same holds
			// for the other two checks.
			return containsMatch(listCatalogs(), table);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public boolean isInSecondList(String table)
	{
		try
		{
			return containsMatch(listSchemas(), table);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public boolean isInThirdList(String table)
	{
		try
		{
			return containsMatch(listTypes(), table);
		}
		catch (Exception e)
		{
			return false;
		}
	}

}
