package ZendeLia;

import java.util.ArrayList;

/**
 * DropboxJobStatusFetcher is responsible for executing the jobStatus queries and retrieving the job status for a JobId
 */
public class DropboxJobStatusFetcher implements RequestExecutor, RecordHandler
{
	private static final String CHECK_JOB_STATUS_URL = "https://api.dropboxapi.com/2/sharing/check_job_status";
	private RequestMap request;

	/**
	 * Sends the job status request for the JobId of the request.
	 *
	 * @param request RequestMap that contains the REST query request
	 * @throws DataException
	 */
	@Override public void execute(RequestMap request) throws DataException
	{
		// Kept so processRecords can store the status on it. That handler is registered below,
		// after this is set.
		this.request = request;
		String jobId = request.getValue("JobId");
		StringBuilder body = new StringBuilder();

		// A null JobId throws before any request is sent.
		if (jobId != null)
		{
			body.append("{").append("\"async_job_id\":\"").append(jobId).append("\"}");
		}
		else
		{
			// Throws an exception if the JobId is not properly set in the request.
			throw new DataException("Execute Request", "To query this table you have to specify a file Id.");
		}

		RestRequest statusRequest = new RestRequest(request);
		statusRequest.setRequest(body.toString(), CHECK_JOB_STATUS_URL);
		statusRequest.handlers.add(this);
		statusRequest.send("post");
	}

	@Override public String getQueryText()
	{
		return null;
	}

	@Override public void prepare(RequestMap requestMap) throws DataException
	{

	}

	@Override public void processRecords(ArrayList<JsonRecord> records) throws DataException
	{

		// Only the first record is read. An empty list throws IndexOutOfBoundsException.
		String tag = records.get(0).getString(".tag");

		// Status is stored and flushed only when .tag is present.
		if (tag != null)
		{
			request.setResult("Status", tag);
			request.flush();
		}
	}
}
