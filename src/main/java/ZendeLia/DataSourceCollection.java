/*
 * Fixes ItemCollection to ObjectItem, PartItem and VersionItem, marks it a TransferListener, and
 * passes the service context to the superclass.
 */
package ZendeLia;

class DataSourceCollection extends
		ItemCollection<ObjectItem, PartItem, VersionItem> implements
		TransferListener
{
	public DataSourceCollection(ServiceContext context)
	{
		super(context);
	}
}
