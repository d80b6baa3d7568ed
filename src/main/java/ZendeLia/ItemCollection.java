package ZendeLia;

/**
 * Base of the object-storage listings: objects, multipart parts and versions, kept for one
 * service context.
 */
class ItemCollection<O, P, V>
{
	protected final ServiceContext context;

	ItemCollection(ServiceContext context)
	{
		this.context = context;
	}
}
