/*
 * Runs GoogleDriveClient against a local GoogleDriveStub server that accepts the bearer token
 * "t0k". Each test gets a new stub and a new client from @BeforeEach, and the stub is stopped
 * afterwards. The client fills shared Vectors (files, search files, permissions, shared drives,
 * changes) that later calls replace or read, and its upload-content buffer also holds downloads
 * and raw answers. Recorder logs listener callbacks into the events list, so tests can check which
 * notifications fired. Failures come as CoderException codes: 202 for rejected arguments, 600 for
 * server errors, 603 for authentication, and 604, 605 and 607 for the cases each test shows.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * GoogleDriveClient against the Drive v3 stand-in of stubs/, on 127.0.0.1.
 */
class DriveClientTest {
	/**
	 * Files with this MIME type are exported on download, and their normalized names get the
	 * export extension.
	 */
	private static final String SHEET = "application/vnd.google-apps.spreadsheet";

	private GoogleDriveStub drive;
	private GoogleDriveClient client;
	/**
	 * Filled by Recorder and read or cleared by the tests, which is why Recorder is an inner class
	 * and not static.
	 */
	private final List<String> events = new ArrayList<>();

	@TempDir
	Path dir;

	/** Records the events of the client as "kind:id". */
	private class Recorder implements DriveEventListener {
		public void onResourceChanged(String fileId, String driveId, boolean isRemoved, String time, int changeType) {
			// For a drive change the drive id is logged, and for other changes the file id, so
			// "change:" entries can be matched against either kind of id.
			events.add("change:" + (changeType == GoogleDriveClient.EC_DRIVE_CHANGED ? driveId : fileId));
		}

		/**
		 * Flag callbacks are not recorded because no test checks them.
		 */
		public void onFlagsChanged(int capabilities, int restrictions, boolean[] flags) {
		}

		public void onPermissionChanged(String id, int role, int type, String emailAddress, String domain,
				boolean isDiscoverable) {
			events.add("permission:" + id);
		}

		public void onFileChanged(String id, String name, String fullFileExtension, String description, int resourceType,
				String md5Checksum, String createdTime, String modifiedTime, long size, boolean isTrashed) {
			events.add("file:" + id);
		}

		public void onDriveChanged(String id, String name, String createdDate, boolean isHidden, int capabilities,
				int restrictions) {
			events.add("drive:" + id);
		}
	}

	@BeforeEach
	void start() throws Exception {
		// The stub is made with the token, user name and email that the tests later expect;
		// getBaseUrl gives the address it actually serves.
		drive = new GoogleDriveStub(0, "t0k", "Ann", "ann@x.org");
		client = newClient();
	}

	@AfterEach
	void stop() {
		drive.stop();
	}

	private GoogleDriveClient newClient() {
		GoogleDriveClient c = new GoogleDriveClient(new Recorder(), null);
		// HostName is replaced with the stub's URL, and the header carries the token the stub was
		// made with; tests change the header to get 603.
		c.config("HostName=" + drive.getBaseUrl() + "/");
		c.setOtherHeaders("Authorization: Bearer t0k\r\n");
		return c;
	}

	private String upload(String name, String mimeType, String content) {
		// The item list is emptied first, so uploadFile does not work with an item left over from
		// an earlier call.
		client.getFiles().clear();
		client.setUploadContent(content.getBytes(StandardCharsets.UTF_8));
		return client.uploadFile(name, mimeType);
	}

	private String download(String id) {
		// With no local file set, the download goes into the upload-content buffer, which is then
		// read back.
		client.downloadFile(id, "");
		return new String(client.getUploadContent(), StandardCharsets.UTF_8);
	}

	private static List<String> ids(Vector items) {
		List<String> ids = new ArrayList<>();
		for (Object item : items) {
			ids.add(((DriveFile) item).getId());
		}
		return ids;
	}

	private static int code(Runnable call) {
		// Runs the call, requires a CoderException, and returns its code.
		return assertThrows(CoderException.class, call::run).getCode();
	}

	@Test
	void settingsCheckRangesNameExportsAndReset() {
		// MaxResults allows 1 to 1000; 1001 through the setter and 0 through config are both
		// refused with 202, and a config string without "=" reads the value back.
		assertEquals(202, code(() -> client.setMaxResults(1001)));
		assertEquals(202, code(() -> client.config("MaxResults=0")));
		client.config("MaxResults=1000");
		assertEquals("1000", client.config("MaxResults"));

		DriveFile budget = new DriveFile();
		budget.setName("Budget");
		budget.setMimeType(SHEET);
		client.getFiles().add(budget);
		// The export extension is appended to the name: xlsx by default, and csv once the format
		// is given as "extension,MIME type"; "foo" is accepted when set and fails with 202 only
		// when used, while index 1 of the one-item list gives 605.
		assertEquals("Budget.xlsx", client.config("NormalizedFileName[0]"));
		client.config("SheetsExportFormat=csv,text/csv");
		assertEquals("Budget.csv", client.config("NormalizedFileName[0]"));
		client.config("SheetsExportFormat=foo");
		assertEquals(202, code(() -> client.config("NormalizedFileName[0]")));
		assertEquals(605, code(() -> client.config("NormalizedFileName[1]")));

		client.reset();
		// reset puts back the public host, the xlsx export and MaxResults -1, and empties the item
		// list.
		assertEquals("https://www.googleapis.com", client.config("HostName"));
		assertEquals("xlsx", client.config("SheetsExportFormat"));
		assertEquals(-1, client.getMaxResults());
		assertTrue(client.getFiles().isEmpty());
	}

	@Test
	void aboutInfoFillsTheUser() {
		upload("a.txt", "text/plain", "12345");
		client.getAboutInfo();
		UserInfo user = client.getUserInfo();
		assertEquals("Ann", user.getDisplayName());
		assertEquals("ann@x.org", user.getEmailAddress());
		assertEquals("u1", user.getPermissionId());
		assertTrue(user.getCanCreateDrives());
		// The stub reports 15 × 2^30 bytes as the limit, and the 5-byte upload shows up as the
		// usage.
		assertEquals(16106127360L, user.getStorageLimit());
		assertEquals(5, user.getStorageUsage());
		assertEquals(5, user.getUsageInDrive());
	}

	@Test
	void filesAreListedPagedAndReadById() {
		String f1 = client.createFolder("F1", "");
		String f2 = client.createFolder("F2", "");
		String a = upload("a.csv", "text/csv", "x");
		// Spaces and empty entries in the parent list are skipped, so only f1 is added.
		client.addParent(a, " " + f1 + ", ,");
		String sub = client.createFolder("Sub", f2);

		// With 4 items and 3 per page, the first call leaves a page token; with AppendResults the
		// second call adds the last item and clears the token.
		client.setMaxResults(3);
		client.config("AppendResults=true");
		client.listFiles();
		assertFalse(client.getSearchPageToken().isEmpty());
		client.listFiles();
		assertEquals(List.of(f1, f2, a, sub), ids(client.getFiles()));
		assertEquals("", client.getSearchPageToken());
		assertEquals(1, ((DriveFile) client.getFiles().get(0)).getResourceType());
		assertTrue(events.contains("file:" + sub));

		client.setMaxResults(-1);
		// listFilesInFolders fills getSearchFiles, not getFiles; in files-only mode the folder Sub
		// inside F2 is left out, and a blank id list gives 604.
		client.setListResourcesMode(GoogleDriveClient.LR_MODE_FILES_ONLY);
		client.listFilesInFolders(f1 + ", " + f2);
		assertEquals(List.of(a), ids(client.getSearchFiles()));
		assertEquals(604, code(() -> client.listFilesInFolders(" , ")));

		// Items come back in the order the ids were asked for, and the size is the 1 uploaded
		// byte.
		client.getFilesByIds(a + "," + f2);
		assertEquals(List.of(a, f2), ids(client.getFiles()));
		assertEquals("a.csv", ((DriveFile) client.getFiles().get(0)).getName());
		assertEquals(1, ((DriveFile) client.getFiles().get(0)).getSize());

		// fetchFileParents replaces the list with the parent folders of the item.
		client.fetchFileParents(sub);
		assertEquals(List.of(f2), ids(client.getFiles()));
	}

	@Test
	void filesAreCopiedMovedTrashedAndDeleted() {
		String folder = client.createFolder("Reports", "");
		String a = upload("a.txt", "text/plain", "abc");
		String copy = client.copyFile(a, "Copy", folder);
		client.moveFile(a, folder);
		client.listFilesInFolders(folder);
		// The moved original and the copy are both in the folder; after removeParents only the
		// original is left, and the copy can still be downloaded.
		assertEquals(List.of(a, copy), ids(client.getSearchFiles()));
		client.removeParents(copy, folder);
		client.listFilesInFolders(folder);
		assertEquals(List.of(a), ids(client.getSearchFiles()));
		assertEquals("abc", download(copy));

		client.trashFile(a);
		client.getFilesByIds(a);
		assertTrue(((DriveFile) client.getFiles().get(0)).isTrashed());
		client.untrashFile(a);
		client.trashFile(copy);
		// emptyTrash removes only the trashed copy; the untrashed original is listed again as not
		// trashed.
		client.emptyTrash();
		client.listFiles();
		assertEquals(List.of(folder, a), ids(client.getFiles()));
		assertFalse(((DriveFile) client.getFiles().get(1)).isTrashed());
		// Deleting the folder also removes the file inside it, so the listing is empty.
		client.deleteFile(folder);
		client.listFiles();
		assertEquals(List.of(), ids(client.getFiles()));
	}

	@Test
	void refreshFileSendsTheItemsMetadataAndContent() {
		String a = upload("a.txt", "text/plain", "old");
		client.getFilesByIds(a);
		DriveFile file = (DriveFile) client.getFiles().get(0);
		// refreshFile sends the changed fields of the item held in getFiles; with empty upload
		// content only this metadata is changed.
		file.setDescription("D");
		file.setCopyRequiresWriterPermission(true);
		client.setUploadContent(new byte[0]);
		client.refreshFile(a);
		client.getFilesByIds(a);
		file = (DriveFile) client.getFiles().get(0);
		assertEquals("D", file.getDescription());
		assertTrue(file.getCopyRequiresWriterPermission());

		// With content set, refreshFile also replaces the file body; an id with no item in the
		// list gives 604.
		client.setUploadContent("new content".getBytes(StandardCharsets.UTF_8));
		client.refreshFile(a);
		assertEquals("new content", download(a));
		assertEquals(604, code(() -> client.refreshFile("zz")));
	}

	@Test
	void uploadsInOnePieceAndInChunks() {
		String id = upload("a.csv", "text/csv", "x,y\n1,2\n");
		client.getFilesByIds(id);
		assertEquals("text/csv", ((DriveFile) client.getFiles().get(0)).getMimeType());
		assertEquals("x,y\n1,2\n", download(id));

		// Chunks of 4 bytes send the 10 bytes as 4, 4 and 2.
		client.config("ChunkedUpload=true");
		client.config("UploadChunkSize=4");
		String chunked = upload("b.txt", "text/plain", "0123456789");
		assertEquals("0123456789", download(chunked));
	}

	@Test
	void interruptedChunkedUploadIsResumed() {
		client.config("ChunkedUpload=true");
		client.config("UploadChunkSize=4");
		// The stub fails the upload at offset 4, after the first chunk, and the client keeps the
		// session URL.
		drive.failUploadAt(4);
		assertEquals(600, code(() -> upload("r.txt", "text/plain", "0123456789")));
		String session = client.getUploadUrl();

		client = newClient();
		// A new client needs only the session URL: resumeUpload asks the stub how far it got, and
		// the next upload of the same content carries on from offset 4; the chunk settings must be
		// set again on the new client.
		client.setUploadUrl(session);
		client.resumeUpload();
		assertEquals("4", client.config("ResumeOffset"));
		client.config("ChunkedUpload=true");
		client.config("UploadChunkSize=4");
		String id = upload("r.txt", "text/plain", "0123456789");
		assertEquals("0123456789", download(id));

		client.setUploadUrl("");
		// Without a session URL, resumeUpload fails with 604.
		assertEquals(604, code(client::resumeUpload));
	}

	@Test
	void downloadsToFileAndMemoryAndExportsSheets() throws Exception {
		String id = upload("a.txt", "text/plain", "hello world");
		Path out = dir.resolve("out.txt");
		client.setLocalFile(out.toString());
		client.downloadFile(id, "");
		assertEquals("hello world", Files.readString(out));

		Files.writeString(out, "hello ");
		// With ResumeOffset 6, only "world" is fetched: it is appended to the local file, or with
		// no local file it is the whole buffer; the offset is set back to 0 for the export below.
		client.config("ResumeOffset=6");
		client.downloadFile(id, "");
		assertEquals("hello world", Files.readString(out));
		client.setLocalFile("");
		assertEquals("world", download(id));
		client.config("ResumeOffset=0");

		ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
		// A minimal zip with a workbook entry is used as the xlsx content of the Sheets upload.
		try (ZipOutputStream zip = new ZipOutputStream(xlsx)) {
			zip.putNextEntry(new ZipEntry("xl/workbook.xml"));
			zip.write("<workbook/>".getBytes(StandardCharsets.UTF_8));
		}
		client.setUploadContent(xlsx.toByteArray());
		String sheet = client.uploadFile("Budget", SHEET);
		client.setLocalFile(dir.resolve("budget").toString());
		client.downloadFile(sheet, "");
		// Exporting to a path with no extension adds ".xlsx", and getLocalFile shows the new path;
		// the bytes come back unchanged.
		assertEquals(dir.resolve("budget.xlsx").toString(), client.getLocalFile());
		assertArrayEquals(xlsx.toByteArray(), Files.readAllBytes(dir.resolve("budget.xlsx")));
		client.setLocalFile("");
		client.downloadFile(sheet, "");
		assertArrayEquals(xlsx.toByteArray(), client.getUploadContent());

		String folder = client.createFolder("F", "");
		// Downloading a folder fails with 607.
		assertEquals(607, code(() -> client.downloadFile(folder, "")));
	}

	private List<String> permissionIds() {
		List<String> ids = new ArrayList<>();
		for (Object item : client.getPermissions()) {
			ids.add(((DrivePermission) item).getId());
		}
		return ids;
	}

	@Test
	void permissionsAreCreatedListedChangedAndDeleted() {
		String f = upload("a.txt", "text/plain", "x");
		String pid = client.createPermissionForEmail(f, GoogleDriveClient.DR_ROLE_WRITER, GoogleDriveClient.DR_GT_USER,
				"bob@x.org");
		client.listFilePermissions(f);
		// The owner's permission u1 is listed before the new one, and creating it fires a
		// permission event.
		assertEquals(List.of("u1", pid), permissionIds());
		assertTrue(events.contains("permission:" + pid));

		client.updatePermissionRole(f, pid, GoogleDriveClient.DR_ROLE_COMMENTER);
		client.getPermission(f, pid);
		// getPermission replaces the list with that single permission.
		DrivePermission bob = (DrivePermission) client.getPermissions().get(0);
		assertEquals(GoogleDriveClient.DR_ROLE_COMMENTER, bob.getRole());
		assertEquals("bob@x.org", bob.getEmailAddress());
		client.deletePermission(f, pid);
		client.listFilePermissions(f);
		assertEquals(List.of("u1"), permissionIds());

		DrivePermission domain = new DrivePermission();
		domain.setType(GoogleDriveClient.DR_GT_DOMAIN);
		domain.setDomain("x.org");
		domain.setAllowFileDiscovery(true);
		client.getPermissions().clear();
		client.getPermissions().add(domain);
		// applyPermissions sends each item in the list; the new domain item is created, its
		// operation goes back to 0, and its id is filled in from the server.
		client.applyPermissions(f);
		assertEquals(0, domain.getOperation());
		client.listFilePermissions(f);
		DrivePermission created = (DrivePermission) client.getPermissions().get(1);
		assertEquals(domain.getId(), created.getId());
		assertEquals("x.org", created.getDomain());
		assertTrue(created.isAllowFileDiscovery());

		// An owner role with type 0 is refused with 202 before anything is sent.
		assertEquals(202, code(() -> client.createPermissionForEmail(f, GoogleDriveClient.DR_ROLE_OWNER, 0, "a@b.c")));
		DrivePermission missing = new DrivePermission();
		missing.setId("nope");
		missing.setOperation(2);
		client.getPermissions().add(missing);
		CoderException e = assertThrows(CoderException.class, () -> client.applyPermissions(f));
		assertEquals(600, e.getCode());
		// The list is then u1, the domain permission and "nope", so the failing item is at index
		// 2, and the server's error is prefixed with that index.
		assertTrue(e.getMessage().startsWith("The following error occurred while processing the Permission item at index 2:"),
				e.getMessage());
	}

	@Test
	void sharedDrivesAreCreatedHiddenRestrictedAndDeleted() {
		String d = client.createSharedDrive("Team", "req-1");
		client.listSharedDrives();
		SharedDrive team = (SharedDrive) client.getSharedDrives().get(0);
		assertEquals("Team", team.getName());
		// 0x3FFFF sets the lowest 18 bits, and the stub grants all of them to a new drive.
		assertEquals(0x3FFFF, team.getCapabilities());
		assertTrue(events.contains("drive:" + d));

		client.hideSharedDrive(d, true);
		client.getSharedDrive(d);
		assertTrue(((SharedDrive) client.getSharedDrives().get(0)).isHidden());
		client.hideSharedDrive(d, false);
		// The third argument sets restriction bits and the fourth clears them; an empty name
		// leaves the name as it is.
		client.updateSharedDriveRestrictions(d, "Team 2",
				GoogleDriveClient.DR_ADMIN_MANAGED_RESTRICTIONS | GoogleDriveClient.DR_DOMAIN_USERS_ONLY, 0);
		client.updateSharedDriveRestrictions(d, "", 0, GoogleDriveClient.DR_DOMAIN_USERS_ONLY);
		client.getSharedDrive(d);
		team = (SharedDrive) client.getSharedDrives().get(0);
		assertFalse(team.isHidden());
		assertEquals("Team 2", team.getName());
		assertEquals(GoogleDriveClient.DR_ADMIN_MANAGED_RESTRICTIONS, team.getRestrictions());
		// The bit 0x10 is refused, and so is asking to both set and clear 0x2.
		assertEquals(202, code(() -> client.updateSharedDriveRestrictions(d, "", 0x10, 0)));
		assertEquals(202, code(() -> client.updateSharedDriveRestrictions(d, "", 0x3, 0x2)));

		client.deleteSharedDrive(d);
		client.listSharedDrives();
		assertTrue(client.getSharedDrives().isEmpty());
	}

	@Test
	void changesSinceTheStartTokenAreListed() {
		// The first call only fetches a start token and lists no changes.
		client.listChanges();
		assertTrue(client.getChanges().isEmpty());
		assertFalse(client.getStartPageToken().isEmpty());

		String folder = client.createFolder("X", "");
		String d = client.createSharedDrive("Team", "req-2");
		events.clear();
		client.listChanges();
		// Changes are reported in order, and the drive change logs the drive id; the token then
		// moves past them, so the next call finds none.
		assertEquals(List.of("change:" + folder, "change:" + d), events);
		assertEquals(GoogleDriveClient.EC_DRIVE_CHANGED, ((DriveChange) client.getChanges().get(1)).getChangeType());
		client.listChanges();
		assertTrue(client.getChanges().isEmpty());
	}

	@Test
	void customRequestsReturnTheRawAnswer() {
		String folder = client.createFolder("X", "");
		// The method name is accepted in lower case, and the raw JSON answer ends up in the
		// upload-content buffer.
		client.sendCustomRequest("get", "files/" + folder, "");
		String answer = new String(client.getUploadContent(), StandardCharsets.UTF_8);
		assertTrue(answer.contains("\"id\":\"" + folder + "\""), answer);
		// An unknown method or an empty path is refused with 202.
		assertEquals(202, code(() -> client.sendCustomRequest("FOO", "files", "")));
		assertEquals(202, code(() -> client.sendCustomRequest("GET", "", "")));
	}

	@Test
	void serverErrorsAndMissingTokensBecomeCoderExceptions() {
		CoderException e = assertThrows(CoderException.class, () -> client.downloadFile("zz", ""));
		assertEquals(600, e.getCode());
		// The server's error text becomes the exception message, with code 600.
		assertEquals("File not found: zz.", e.getMessage());

		// No Authorization header and a wrong token both give 603.
		client.setOtherHeaders("");
		e = assertThrows(CoderException.class, client::getAboutInfo);
		assertEquals(603, e.getCode());
		assertEquals("Login Required.", e.getMessage());
		client.setOtherHeaders("Authorization: Bearer wrong");
		assertEquals(603, code(client::getAboutInfo));
	}
}
