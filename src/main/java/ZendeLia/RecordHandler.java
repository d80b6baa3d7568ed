package ZendeLia;

import java.util.ArrayList;

/**
 * Takes the records of a JSON reply.
 */
public interface RecordHandler
{
	void processRecords(ArrayList<JsonRecord> records) throws DataException;
}
