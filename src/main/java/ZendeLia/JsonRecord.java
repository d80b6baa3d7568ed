package ZendeLia;

/**
 * The fields of one JSON object, read through JsonReader. A member of an inner object is named by
 * its path, as "RemoteException/message". A missing field, or any field of text that is no JSON
 * object, gives null; a JSON null gives "".
 */
public class JsonRecord
{
	private final JsonReader reader = new JsonReader();

	public JsonRecord(String json)
	{
		reader.setInput(json);
		try
		{
			reader.parse();
		}
		catch (CoderException e)
		{
			// not JSON: no fields
			reader.setInput(null);
		}
	}

	public String getString(String field)
	{
		return reader.select("/json/" + field) ? reader.getValue() : null;
	}

	/**
	 * The field names, in the order of the text.
	 */
	public String[] names()
	{
		return reader.select("/json") ? reader.getNames() : new String[0];
	}
}
