/*
 * Runs cloud storage, OAuth, user admin and HDFS operations against local HTTP stubs started with
 * port 0, using the port each stub reports. Each test builds ConnectionSettings from a connection
 * string that points at the stub and runs an operation on a RequestContext. It then checks the
 * result rows or the thrown DataException, and in several tests reads the stored state back with a
 * plain GET. Every stub is stopped in a finally block.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CloudOperationsTest {

	/**
	 * One client shared by all reads; as built with newHttpClient it does not follow redirects.
	 */
	private static final HttpClient HTTP = HttpClient.newHttpClient();

	/**
	 * Returns the response for any status code, so callers check the status or headers themselves.
	 */
	private static HttpResponse<byte[]> get(String url) throws Exception {
		return HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	/**
	 * nameValues are taken as name, value pairs; an odd count fails with an index error on the
	 * last name.
	 */
	private static RequestContext request(ConnectionSettings connection, String... nameValues) {
		RequestContext request = new RequestContext();
		request.setObject("connection", connection);
		for (int i = 0; i < nameValues.length; i += 2) {
			request.setValue(nameValues[i], nameValues[i + 1]);
		}
		return request;
	}

	private static ConnectionSettings connection(String connectionString) {
		ConnectionSettings connection = new ConnectionSettings();
		connection.applyConnectionString(connectionString);
		return connection;
	}

	/**
	 * ChunkSize=1 with MaxThreads=2 splits the stream into blocks uploaded concurrently, so an
	 * exact read-back shows the blocks were committed in order.
	 */
	@Test
	void blockUploadStoresTheStreamWholeAndAnEmptyStreamEmpties() throws Exception {
		AzureBlobStub azure = new AzureBlobStub(0);
		try {
			String base = "http://127.0.0.1:" + azure.getPort();
			ConnectionSettings config = connection("AzureStorageAccount=acct;StorageBaseURL=" + base + ";ChunkSize=1;MaxThreads=2");
			// 5 * 512 * 1024 = 2,621,440 bytes, filled from a fixed seed so every run uploads the
			// same data.
			byte[] data = new byte[5 * 512 * 1024];
			new Random(7).nextBytes(data);
			new AzureBlobUploader(config).upload("reports", "q1.xlsx", new ByteArrayInputStream(data));
			assertArrayEquals(data, get(base + "/reports/q1.xlsx").body());

			// An empty stream uploaded over the same name must leave a 200 with an empty body,
			// replacing the earlier content rather than leaving it in place.
			new AzureBlobUploader(config).upload("reports", "q1.xlsx", new ByteArrayInputStream(new byte[0]));
			HttpResponse<byte[]> emptied = get(base + "/reports/q1.xlsx");
			assertEquals(200, emptied.statusCode());
			assertEquals(0, emptied.body().length);
		} finally {
			azure.stop();
		}
	}

	@Test
	void aFailingBlockFailsTheUploadBeforeTheCommit() throws Exception {
		AzureBlobStub azure = new AzureBlobStub(0);
		try {
			String base = "http://127.0.0.1:" + azure.getPort();
			// The limit is one byte under 1 MiB, 1,048,575, and the 1,572,864-byte upload below is
			// expected to be rejected as too large.
			azure.maxBlockSize = 1024 * 1024 - 1;
			ConnectionSettings config = connection("AzureStorageAccount=acct;StorageBaseURL=" + base + ";ChunkSize=1");
			DataException e = assertThrows(DataException.class, () -> new AzureBlobUploader(config).upload("reports",
					"big.bin", new ByteArrayInputStream(new byte[3 * 512 * 1024])));
			assertEquals("AzureBlobConcurrentUploadManager", e.getCode());
			assertEquals("The request body is too large.", e.getMessage());
			// An empty body afterwards shows that no block list was committed after the failed
			// block.
			assertEquals(0, get(base + "/reports/big.bin").body().length);
		} finally {
			azure.stop();
		}
	}

	@Test
	void dropboxJobStatusIsInProgressThenComplete() throws Exception {
		DropboxStub dropbox = new DropboxStub(0);
		try {
			// The first status fetch reports in_progress and the second reports complete, so each
			// fetch queries the stub again.
			dropbox.addJob("dbjid:AAB1", 1);
			ConnectionSettings connection = connection("StorageBaseURL=http://127.0.0.1:" + dropbox.getPort() + ";OAuthAccessToken=t0k");
			RequestContext first = request(connection, "JobId", "dbjid:AAB1");
			new DropboxJobStatusFetcher().execute(first);
			assertEquals(1, first.getResults().size());
			assertEquals("in_progress", first.getResults().get(0).get("Status"));
			RequestContext second = request(connection, "JobId", "dbjid:AAB1");
			new DropboxJobStatusFetcher().execute(second);
			assertEquals("complete", second.getResults().get(0).get("Status"));

			DataException noId = assertThrows(DataException.class, () -> new DropboxJobStatusFetcher().execute(request(connection)));
			assertEquals("To query this table you have to specify a file Id.", noId.getMessage());
			DataException unknown = assertThrows(DataException.class,
					() -> new DropboxJobStatusFetcher().execute(request(connection, "JobId", "dbjid:NONE")));
			// An unknown job id surfaces the stub's error text as the exception message.
			assertEquals("invalid_async_job_id/", unknown.getMessage());
		} finally {
			dropbox.stop();
		}
	}

	@Test
	void oauthGivesTheAuthorizationUrlThenTradesTheCodeForTokens() throws Exception {
		OAuthStub oauth = new OAuthStub(0, "app", "s3cret");
		try {
			String base = "http://127.0.0.1:" + oauth.getPort();
			ConnectionSettings connection = connection("OAuthAuthorizationURL=" + base + "/authorize;OAuthAccessTokenURL=" + base
					+ "/token;OAuthClientId=app;OAuthClientSecret=s3cret;CallbackURL=http://127.0.0.1:1/cb");
			RequestContext start = request(connection);
			new OAuthRequestHandler().authorize(start, new OAuthConnector(connection));
			String url = start.getResults().get(0).get("OAuthAuthorizationURL");
			// With no verifier and no prompt, authorize returns the authorization URL, with prompt
			// defaulting to select_account.
			assertTrue(url.startsWith(base + "/authorize?response_type=code&client_id=app&"), url);
			assertTrue(url.contains("&prompt=select_account"), url);
			// A prompt given in upper case appears lowercased in the URL.
			RequestContext consent = request(connection, "prompt", "CONSENT");
			new OAuthRequestHandler().authorize(consent, new OAuthConnector(connection));
			assertTrue(consent.getResults().get(0).get("OAuthAuthorizationURL").contains("&prompt=consent"));

			// Because redirects are not followed, the authorization code is read from the Location
			// header of the stub's redirect; everything after "code=" is taken as the code.
			String location = get(url).headers().firstValue("Location").orElseThrow();
			String code = location.substring(location.indexOf("code=") + 5);
			RequestContext trade = request(connection, "OAuthVerifier", code);
			new OAuthRequestHandler().authorize(trade, new OAuthConnector(connection));
			RowParams tokens = trade.getResults().get(0);
			assertFalse(OsUtil.isEmpty(tokens.get("OAuthAccessToken")));
			assertFalse(OsUtil.isEmpty(tokens.get("OAuthRefreshToken")));
			assertEquals("3600", tokens.get("OAuthExpiresIn"));

			// The same code used a second time is refused with invalid_grant.
			DataException reused = assertThrows(DataException.class, () -> new OAuthRequestHandler()
					.authorize(request(connection, "OAuthVerifier", code), new OAuthConnector(connection)));
			assertEquals("invalid_grant", reused.getMessage());
		} finally {
			oauth.stop();
		}
	}

	@Test
	void oauthClientGrantUsesTheClientCredentials() throws Exception {
		OAuthStub oauth = new OAuthStub(0, "app", "s3cret");
		try {
			ConnectionSettings connection = connection("OAuthAccessTokenURL=http://127.0.0.1:" + oauth.getPort()
					+ "/token;OAuthClientId=app;OAuthClientSecret=s3cret;OAuthGrantType=client");
			RequestContext request = request(connection);
			new OAuthRequestHandler().authorize(request, new OAuthConnector(connection));
			RowParams tokens = request.getResults().get(0);
			assertFalse(OsUtil.isEmpty(tokens.get("OAuthAccessToken")));
			assertNull(tokens.get("OAuthRefreshToken"));
		} finally {
			oauth.stop();
		}
	}

	@Test
	void userUpdateStoresEachUserWithItsOwnLoginAndName() throws Exception {
		UserAdminStub users = new UserAdminStub(0);
		try {
			String base = "http://127.0.0.1:" + users.getPort();
			// Names ending in # carry the second user's values, while role, which has no # form
			// here, is expected on both users.
			RequestContext request = request(new ConnectionSettings(), "url", base, "loginname", "jdoe", "loginname#", "asmith",
					"name", "John Doe", "name#", "Ann Smith", "email", "j@x.com", "email#", "a@x.com", "role", "admin");
			new UserUpdateOperation().execute(request);
			// The result row describes the first user; notes was not given and comes back as an
			// empty string.
			RowParams row = request.getResults().get(0);
			assertEquals("John Doe", row.get("name"));
			assertEquals("jdoe", row.get("loginname"));
			assertEquals("j@x.com", row.get("email"));
			assertEquals("", row.get("notes"));
			assertEquals("admin", row.get("role"));
			assertEquals("True", row.get("Result"));
			String ann = new String(get(base + "/users/asmith").body());
			assertTrue(ann.contains("\"loginname\":\"asmith\"") && ann.contains("\"name\":\"Ann Smith\"")
					&& ann.contains("\"role\":\"admin\""), ann);

			DataException noLogin = assertThrows(DataException.class,
					() -> new UserUpdateOperation().execute(request(new ConnectionSettings(), "url", base)));
			assertEquals("A value must be specified for [loginname]", noLogin.getMessage());
		} finally {
			users.stop();
		}
		// After the stub stops, its port refuses connections; the operation must throw and add no
		// result row.
		RequestContext down = request(new ConnectionSettings(), "url", "http://127.0.0.1:" + users.getPort(), "loginname", "jdoe");
		assertThrows(DataException.class, () -> new UserUpdateOperation().execute(down));
		assertTrue(down.getResults().isEmpty());
	}

	@Test
	void makeDirectoriesCreatesTheFolderOrReportsFailure(@TempDir File root) throws Exception {
		WebHdfsStub hdfs = new WebHdfsStub(0, root);
		try {
			ConnectionSettings connection = connection("URI=webhdfs://127.0.0.1:" + hdfs.getPort());
			MakeDirsOperation operation = new MakeDirsOperation();
			// The permission is octal, so 755 is expected to read back as rwxr-xr-x on the created
			// folder.
			RequestContext request = request(connection, "path", "/data/new", "permission", "755", "user", "hdfs");
			operation.execute(request);
			assertEquals("true", request.getResults().get(0).get("Success"));
			File made = new File(root, "data/new");
			assertTrue(made.isDirectory());
			assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(made.toPath())));

			Files.writeString(new File(root, "data/file.txt").toPath(), "x");
			// A path under an existing file reports Success "false" instead of throwing.
			RequestContext underFile = request(connection, "path", "/data/file.txt/sub");
			operation.execute(underFile);
			assertEquals("false", underFile.getResults().get(0).get("Success"));

			// Settings with no URI make the operation throw.
			assertThrows(DataException.class, () -> operation.execute(request(new ConnectionSettings(), "path", "/x")));
		} finally {
			hdfs.stop();
		}
	}
}
