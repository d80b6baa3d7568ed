/*
 * Unlike Drive, whose ids are opaque, this stub builds the ids of files, drives, permissions and
 * upload sessions from one shared counter (f1, d2, p3, up4). The start page token of changes is
 * just the number of changes logged so far.
 */
package ZendeLia;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Drive v3 REST API, for the tests of GoogleDriveClient. It keeps one
 * user's drive in memory, on the JDK's HTTP server: files and folders with parents and the q
 * filters of files.list, metadata and media, resumable uploads (308 with Range), the export of
 * a native spreadsheet (kept as its xlsx form, exported to xlsx only), permissions, shared
 * drives, and a changes log fed by every change. Requests need "Authorization: Bearer token";
 * the PUTs of an upload session are authorized by its upload_id, as with the real service.
 * Errors come as {"error":{"code":N,"message":"..."}}.
 * <p>
 * Tests start it with {@code new GoogleDriveStub(0, token, name, email)} on 127.0.0.1 and point
 * HostName at {@link #getBaseUrl()}. Start alone: java ZendeLia.GoogleDriveStub PORT [TOKEN]
 */
public class GoogleDriveStub extends StubServer {
	private static final String FOLDER = "application/vnd.google-apps.folder";
	private static final String SHEET = "application/vnd.google-apps.spreadsheet";
	private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	private static final List<String> ROLES = Arrays.asList("owner", "organizer", "fileOrganizer", "writer", "commenter", "reader");
	private static final List<String> TYPES = Arrays.asList("user", "group", "domain", "anyone");

	private final String token;
	private final String displayName;
	private final String emailAddress;
	private final String permissionId = "u1";
	private final Map<String, Map<String, Object>> files = new LinkedHashMap<>();
	private final Map<String, byte[]> contents = new LinkedHashMap<>();
	private final Map<String, List<Map<String, Object>>> permissions = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> drives = new LinkedHashMap<>();
	private final Map<String, String> driveRequests = new LinkedHashMap<>();
	private final List<Map<String, Object>> changes = new ArrayList<>();
	private final Map<String, Upload> uploads = new LinkedHashMap<>();
	private int nextId = 1;
	private long failUploadAt = -1;

	/** A resumable upload session. */
	private static class Upload {
		String fileId;
		Map<String, Object> metadata;
		String mimeType;
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		Map<String, Object> result;
	}

	/** An error answer. */
	private static class Failure extends RuntimeException {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public GoogleDriveStub(int port, String token, String displayName, String emailAddress) throws IOException {
		super(port);
		this.token = token;
		this.displayName = displayName;
		this.emailAddress = emailAddress;
	}

	public static void main(String[] args) throws IOException {
		GoogleDriveStub drive = new GoogleDriveStub(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "token",
				"Local User", "user@localhost");
		System.out.println("Google Drive stand-in at " + drive.getBaseUrl() + ", token " + drive.token);
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/**
	 * The next data PUT of an upload session that starts at the offset fails with 503 and stores
	 * nothing, as an interrupted upload would.
	 */
	public synchronized void failUploadAt(long offset) {
		failUploadAt = offset;
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			if (method.equals("PUT") && query.containsKey("upload_id")) {
				uploadData(exchange, query.get("upload_id"), body);
				return;
			}
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			if (auth == null) {
				throw new Failure(401, "Login Required.");
			}
			if (!auth.equals("Bearer " + token)) {
				throw new Failure(401, "Invalid Credentials");
			}
			if (path.startsWith("/upload/drive/v3/files")) {
				startUpload(exchange, method, path.substring(22), query, body);
			} else if (path.startsWith("/drive/v3/")) {
				route(exchange, method, path.substring(10).split("/"), query, body);
			} else {
				throw new Failure(404, "Not Found");
			}
		} catch (Failure f) {
			Map<String, Object> error = map("code", f.code, "message", f.getMessage());
			send(exchange, f.code, map("error", error));
		} catch (RuntimeException e) {
			send(exchange, 400, map("error", map("code", 400, "message", "Bad Request: " + e)));
		}
	}

	private void route(HttpExchange ex, String method, String[] p, Map<String, String> q, byte[] body) throws IOException {
		String m = method + " " + p[0] + "/" + p.length;
		switch (m) {
		case "GET about/1":
			send(ex, 200, about());
			return;
		case "GET changes/2":
			if (p[1].equals("startPageToken")) {
				send(ex, 200, map("kind", "drive#startPageToken", "startPageToken", "" + changes.size()));
				return;
			}
			break;
		case "GET changes/1":
			send(ex, 200, listChanges(q));
			return;
		case "GET files/1":
			send(ex, 200, listFiles(q));
			return;
		case "POST files/1":
			send(ex, 200, fields(createFile(json(body), null, null), q));
			return;
		case "DELETE files/2":
			if (p[1].equals("trash")) {
				for (String id : new ArrayList<>(files.keySet())) {
					if (files.containsKey(id) && Boolean.TRUE.equals(files.get(id).get("trashed"))) {
						delete(id);
					}
				}
			} else {
				file(p[1]);
				delete(p[1]);
			}
			send(ex, 204, null);
			return;
		case "GET files/2":
			if ("media".equals(q.get("alt"))) {
				download(ex, p[1]);
			} else {
				send(ex, 200, fields(file(p[1]), q));
			}
			return;
		case "PATCH files/2":
			send(ex, 200, fields(updateFile(p[1], json(body), q), q));
			return;
		case "POST files/3":
			if (p[2].equals("copy")) {
				send(ex, 200, fields(copy(p[1], json(body)), q));
				return;
			}
			break;
		case "GET files/3":
		case "HEAD files/3":
			if (p[2].equals("export")) {
				export(ex, method, p[1], q.get("mimeType"));
				return;
			}
			if (p[2].equals("permissions")) {
				send(ex, 200, page("permissions", "drive#permissionList", permissionsOf(p[1]), q, 100));
				return;
			}
			break;
		default:
			break;
		}
		if (p[0].equals("files") && p.length >= 3 && p[2].equals("permissions")) {
			permissionRequest(ex, method, p, q, body);
			return;
		}
		if (p[0].equals("drives")) {
			driveRequest(ex, method, p, q, body);
			return;
		}
		throw new Failure(404, "Not Found");
	}

	// Files

	private Map<String, Object> about() {
		long usage = 0;
		long trash = 0;
		for (Map.Entry<String, byte[]> e : contents.entrySet()) {
			Map<String, Object> f = files.get(e.getKey());
			usage += e.getValue().length;
			trash += Boolean.TRUE.equals(f.get("trashed")) ? e.getValue().length : 0;
		}
		// The limit is a fixed value here, where Drive reports the account's own quota.
		Map<String, Object> quota = map("limit", "16106127360", "usage", "" + usage, "usageInDrive", "" + (usage - trash),
				"usageInDriveTrash", "" + trash);
		Map<String, Object> user = map("kind", "drive#user", "displayName", displayName, "emailAddress", emailAddress,
				"permissionId", permissionId, "me", true);
		return map("kind", "drive#about", "user", user, "storageQuota", quota, "canCreateDrives", true);
	}

	private Map<String, Object> file(String id) {
		Map<String, Object> f = files.get(id);
		if (f == null) {
			throw new Failure(404, "File not found: " + id + ".");
		}
		return f;
	}

	private Map<String, Object> listFiles(Map<String, String> q) {
		String corpora = q.getOrDefault("corpora", "user");
		// includeItemsFromAllDrives and supportsAllDrives are never read, so shared-drive items
		// are listed for corpora drive or allDrives without them. Drive refuses such a request
		// unless includeItemsFromAllDrives is true.
		if (corpora.equals("drive") && !drives.containsKey(q.get("driveId"))) {
			throw new Failure(404, "Shared drive not found: " + q.get("driveId"));
		}
		List<Object> found = new ArrayList<>();
		for (Map<String, Object> f : files.values()) {
			Object driveId = f.get("driveId");
			boolean inCorpus = corpora.equals("allDrives") || (corpora.equals("drive") ? q.get("driveId").equals(driveId)
					: driveId == null);
			if (inCorpus && (q.getOrDefault("q", "").isEmpty() || new Filter(q.get("q"), f).matches())) {
				found.add(f);
			}
		}
		Map<String, Object> result = page("files", "drive#fileList", found, q, 100);
		result.put("incompleteSearch", false);
		return result;
	}

	/** One page of the items by the opaque offset in pageToken; nextPageToken when more follow. */
	private Map<String, Object> page(String name, String kind, List<Object> items, Map<String, String> q, int size) {
		int from = q.containsKey("pageToken") ? Integer.parseInt(q.get("pageToken")) : 0;
		int to = Math.min(items.size(), from + (q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : size));
		Map<String, Object> result = map("kind", kind, name, new ArrayList<>(items.subList(Math.min(from, to), to)));
		if (to < items.size()) {
			result.put("nextPageToken", "" + to);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> createFile(Map<String, Object> meta, String mimeType, byte[] content) {
		String id = "f" + nextId++;
		String now = now();
		Map<String, Object> f = map("kind", "drive#file", "id", id, "name", meta.getOrDefault("name", "Untitled"),
				"mimeType", meta.getOrDefault("mimeType", mimeType != null ? mimeType : "application/octet-stream"),
				"parents", new ArrayList<>(), "createdTime", meta.getOrDefault("createdTime", now), "modifiedTime",
				meta.getOrDefault("modifiedTime", now), "starred", false, "trashed", false,
				"copyRequiresWriterPermission", false);
		List<Object> parents = (List<Object>) meta.get("parents");
		// Without parents the list stays empty, and a parent given as root is stored as the word
		// root. Drive instead places the file in My Drive and lists the root folder's real id.
		for (Object parent : parents == null ? List.of() : parents) {
			addParent(f, (String) parent);
		}
		if (f.get("driveId") == null) {
			f.put("owners", List.of(map("kind", "drive#user", "displayName", displayName, "emailAddress", emailAddress)));
		}
		files.put(id, f);
		permissions.put(id, new ArrayList<>(List.of(map("kind", "drive#permission", "id", permissionId, "type", "user",
				"role", "owner", "emailAddress", emailAddress))));
		apply(f, meta);
		setContent(f, content);
		return f;
	}

	private void addParent(Map<String, Object> f, String parent) {
		String driveId;
		if (drives.containsKey(parent)) {
			driveId = parent;
		} else if (parent.equals("root")) {
			driveId = null;
		} else {
			driveId = (String) file(parent).get("driveId");
		}
		if (driveId != null) {
			f.put("driveId", driveId);
		}
		@SuppressWarnings("unchecked")
		List<Object> parents = (List<Object>) f.get("parents");
		if (!parents.contains(parent)) {
			parents.add(parent);
		}
	}

	/** Applies the metadata members that a create or an update may set, and logs the change. */
	private void apply(Map<String, Object> f, Map<String, Object> meta) {
		for (String key : List.of("name", "mimeType", "description", "starred", "trashed", "copyRequiresWriterPermission",
				"modifiedTime")) {
			if (meta.containsKey(key)) {
				f.put(key, meta.get(key));
			}
		}
		logChange("file", (String) f.get("id"), false);
	}

	private void setContent(Map<String, Object> f, byte[] content) {
		if (content == null) {
			return;
		}
		String id = (String) f.get("id");
		contents.put(id, content);
		if (!((String) f.get("mimeType")).startsWith("application/vnd.google-apps.")) {
			f.put("size", "" + content.length);
			try {
				StringBuilder hex = new StringBuilder();
				for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
					hex.append(String.format("%02x", b));
				}
				f.put("md5Checksum", hex.toString());
			} catch (java.security.NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
			String name = (String) f.get("name");
			if (name.indexOf('.') > 0) {
				f.put("fullFileExtension", name.substring(name.indexOf('.') + 1));
			}
		}
		f.put("modifiedTime", now());
		logChange("file", id, false);
	}

	private Map<String, Object> updateFile(String id, Map<String, Object> meta, Map<String, String> q) {
		Map<String, Object> f = file(id);
		if (q.containsKey("removeParents")) {
			@SuppressWarnings("unchecked")
			List<Object> parents = (List<Object>) f.get("parents");
			parents.removeAll(Arrays.asList(q.get("removeParents").split(",")));
		}
		if (q.containsKey("addParents")) {
			for (String parent : q.get("addParents").split(",")) {
				addParent(f, parent);
			}
		}
		apply(f, meta);
		return f;
	}

	private Map<String, Object> copy(String id, Map<String, Object> meta) {
		Map<String, Object> source = file(id);
		if (FOLDER.equals(source.get("mimeType"))) {
			throw new Failure(403, "The resource is a folder, which cannot be copied.");
		}
		Map<String, Object> copyMeta = new LinkedHashMap<>(source);
		copyMeta.remove("createdTime");
		copyMeta.remove("modifiedTime");
		copyMeta.remove("trashed");
		copyMeta.putAll(meta);
		copyMeta.putIfAbsent("parents", source.get("parents"));
		byte[] content = contents.get(id);
		return createFile(copyMeta, null, content == null ? null : content.clone());
	}

	private void delete(String id) {
		files.remove(id);
		contents.remove(id);
		permissions.remove(id);
		logChange("file", id, true);
		for (Map<String, Object> child : new ArrayList<>(files.values())) {
			if (((List<?>) child.get("parents")).contains(id) && files.containsKey(child.get("id"))) {
				delete((String) child.get("id"));
			}
		}
	}

	private void download(HttpExchange ex, String id) throws IOException {
		Map<String, Object> f = file(id);
		if (((String) f.get("mimeType")).startsWith("application/vnd.google-apps.")) {
			throw new Failure(403, "Only files with binary content can be downloaded. Use Export with Docs Editors files.");
		}
		byte[] content = contents.getOrDefault(id, new byte[0]);
		String range = ex.getRequestHeaders().getFirst("Range");
		// Only an open-ended range such as bytes=100- is answered with 206. Any other Range form,
		// such as bytes=0-99, is ignored and the whole content comes back with 200, whereas Drive
		// serves the requested bytes.
		if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
			int from = Integer.parseInt(range.substring(6, range.length() - 1));
			if (from >= content.length) {
				throw new Failure(416, "Requested range not satisfiable.");
			}
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
			reply(ex, 206, (String) f.get("mimeType"), Arrays.copyOfRange(content, from, content.length));
		} else {
			reply(ex, 200, (String) f.get("mimeType"), content);
		}
	}

	private void export(HttpExchange ex, String method, String id, String mimeType) throws IOException {
		Map<String, Object> f = file(id);
		if (mimeType == null) {
			throw new Failure(400, "Required parameter: mimeType");
		}
		if (!SHEET.equals(f.get("mimeType")) || !XLSX.equals(mimeType)) {
			throw new Failure(400, "The requested conversion is not supported.");
		}
		byte[] content = contents.getOrDefault(id, new byte[0]);
		if (method.equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Type", mimeType);
			ex.getResponseHeaders().set("Content-Length", "" + content.length);
			ex.sendResponseHeaders(200, -1);
		} else {
			reply(ex, 200, mimeType, content);
		}
	}

	// Uploads

	private void startUpload(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body)
			throws IOException {
		// Drive also accepts uploadType=media and multipart; here both get 400.
		if (!"resumable".equals(q.get("uploadType"))) {
			throw new Failure(400, "Only uploadType=resumable is served.");
		}
		Upload upload = new Upload();
		if (method.equals("PATCH") && path.startsWith("/")) {
			upload.fileId = file(path.substring(1)).get("id").toString();
		} else if (!method.equals("POST") || !path.isEmpty()) {
			throw new Failure(404, "Not Found");
		}
		upload.metadata = json(body);
		upload.mimeType = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
		String uploadId = "up" + nextId++;
		uploads.put(uploadId, upload);
		ex.getResponseHeaders().set("Location", getBaseUrl() + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
		send(ex, 200, null);
	}

	private void uploadData(HttpExchange ex, String uploadId, byte[] body) throws IOException {
		Upload upload = uploads.get(uploadId);
		if (upload == null) {
			throw new Failure(404, "No upload session " + uploadId + ".");
		}
		String range = ex.getRequestHeaders().getFirst("Content-Range");
		long total = -1;
		if (range != null) {
			String[] parts = range.replace("bytes ", "").trim().split("/");
			total = parts[1].equals("*") ? -1 : Long.parseLong(parts[1]);
			if (!parts[0].equals("*")) {
				// Chunk sizes are not checked. Drive requires every chunk but the last to be a
				// multiple of 256 KiB.
				long start = Long.parseLong(parts[0].split("-")[0]);
				if (start == failUploadAt) {
					failUploadAt = -1;
					throw new Failure(503, "Service Unavailable");
				}
				long end = Long.parseLong(parts[0].split("-")[1]);
				if (start > upload.received.size() || end - start + 1 != body.length) {
					throw new Failure(400, "Content-Range " + range + " does not follow the " + upload.received.size()
							+ " bytes received.");
				}
				byte[] kept = Arrays.copyOf(upload.received.toByteArray(), (int) start);
				upload.received.reset();
				upload.received.write(kept);
				upload.received.write(body);
			}
		} else {
			upload.received.write(body);
			total = upload.received.size();
		}
		if (upload.result == null && total >= 0 && upload.received.size() == total) {
			byte[] content = upload.received.toByteArray();
			if (upload.fileId == null) {
				upload.result = createFile(upload.metadata, upload.mimeType, content);
			} else {
				upload.result = updateFile(upload.fileId, upload.metadata, Map.of());
				setContent(upload.result, content);
			}
		}
		if (upload.result != null) {
			send(ex, 200, upload.result);
			return;
		}
		if (upload.received.size() > 0) {
			ex.getResponseHeaders().set("Range", "bytes=0-" + (upload.received.size() - 1));
		}
		send(ex, 308, null);
	}

	// Permissions

	private List<Object> permissionsOf(String id) {
		if (!files.containsKey(id) && !drives.containsKey(id)) {
			throw new Failure(404, "File not found: " + id + ".");
		}
		return new ArrayList<>(permissions.get(id));
	}

	private void permissionRequest(HttpExchange ex, String method, String[] p, Map<String, String> q, byte[] body)
			throws IOException {
		List<Object> list = permissionsOf(p[1]);
		if (p.length == 3 && method.equals("POST")) {
			Map<String, Object> meta = json(body);
			Object role = meta.get("role");
			Object type = meta.get("type");
			if (!ROLES.contains(role) || !TYPES.contains(type)) {
				throw new Failure(400, "Invalid permission role or type.");
			}
			if ((type.equals("user") || type.equals("group")) && meta.get("emailAddress") == null
					|| type.equals("domain") && meta.get("domain") == null) {
				throw new Failure(400, "The permission needs an email address or a domain.");
			}
			Map<String, Object> permission = map("kind", "drive#permission", "id", "p" + nextId++);
			permission.putAll(meta);
			permissions.get(p[1]).add(permission);
			logChange(drives.containsKey(p[1]) ? "drive" : "file", p[1], false);
			send(ex, 200, permission);
			return;
		}
		if (p.length != 4) {
			throw new Failure(404, "Not Found");
		}
		Map<String, Object> permission = null;
		for (Object item : list) {
			if (((Map<?, ?>) item).get("id").equals(p[3])) {
				@SuppressWarnings("unchecked")
				Map<String, Object> found = (Map<String, Object>) item;
				permission = found;
			}
		}
		if (permission == null) {
			throw new Failure(404, "Permission not found: " + p[3] + ".");
		}
		if (method.equals("GET")) {
			send(ex, 200, permission);
			return;
		}
		if (method.equals("PATCH")) {
			Object role = json(body).get("role");
			if (!ROLES.contains(role)) {
				throw new Failure(400, "Invalid permission role.");
			}
			permission.put("role", role);
		} else if (method.equals("DELETE")) {
			permissions.get(p[1]).remove(permission);
		} else {
			throw new Failure(404, "Not Found");
		}
		logChange(drives.containsKey(p[1]) ? "drive" : "file", p[1], false);
		send(ex, method.equals("DELETE") ? 204 : 200, method.equals("DELETE") ? null : permission);
	}

	// Shared drives

	@SuppressWarnings("unchecked")
	private void driveRequest(HttpExchange ex, String method, String[] p, Map<String, String> q, byte[] body)
			throws IOException {
		if (p.length == 1 && method.equals("GET")) {
			send(ex, 200, page("drives", "drive#driveList", new ArrayList<>(drives.values()), q, 10));
			return;
		}
		if (p.length == 1 && method.equals("POST")) {
			String requestId = q.get("requestId");
			if (requestId == null || driveRequests.containsKey(requestId)) {
				throw new Failure(409, "A shared drive was already created with request Id " + requestId + ".");
			}
			Map<String, Object> capabilities = new LinkedHashMap<>();
			for (String name : List.of("canAddChildren", "canChangeCopyRequiresWriterPermissionRestriction",
					"canChangeDomainUsersOnlyRestriction", "canChangeDriveBackground", "canChangeDriveMembersOnlyRestriction",
					"canComment", "canCopy", "canDeleteChildren", "canDeleteDrive", "canDownload", "canEdit",
					"canListChildren", "canManageMembers", "canReadRevisions", "canRename", "canRenameDrive", "canShare",
					"canTrashChildren")) {
				capabilities.put(name, true);
			}
			String id = "d" + nextId++;
			Map<String, Object> drive = map("kind", "drive#drive", "id", id, "name", json(body).get("name"),
					"createdTime", now(), "hidden", false, "capabilities", capabilities, "restrictions",
					map("adminManagedRestrictions", false, "copyRequiresWriterPermission", false, "domainUsersOnly", false,
							"driveMembersOnly", false));
			drives.put(id, drive);
			driveRequests.put(requestId, id);
			permissions.put(id, new ArrayList<>(List.of(map("kind", "drive#permission", "id", permissionId, "type", "user",
					"role", "organizer", "emailAddress", emailAddress))));
			logChange("drive", id, false);
			send(ex, 200, drive);
			return;
		}
		Map<String, Object> drive = drives.get(p[1]);
		if (drive == null) {
			throw new Failure(404, "Shared drive not found: " + p[1]);
		}
		if (p.length == 3 && method.equals("POST") && (p[2].equals("hide") || p[2].equals("unhide"))) {
			drive.put("hidden", p[2].equals("hide"));
		} else if (p.length == 2 && method.equals("PATCH")) {
			Map<String, Object> meta = json(body);
			if (meta.containsKey("name")) {
				drive.put("name", meta.get("name"));
			}
			if (meta.containsKey("restrictions")) {
				((Map<String, Object>) drive.get("restrictions")).putAll((Map<String, Object>) meta.get("restrictions"));
			}
		} else if (p.length == 2 && method.equals("DELETE")) {
			for (Map<String, Object> f : files.values()) {
				if (p[1].equals(f.get("driveId"))) {
					throw new Failure(403, "The shared drive cannot be deleted because it contains items.");
				}
			}
			drives.remove(p[1]);
			permissions.remove(p[1]);
			logChange("drive", p[1], true);
			send(ex, 204, null);
			return;
		} else if (!(p.length == 2 && method.equals("GET"))) {
			throw new Failure(404, "Not Found");
		} else {
			send(ex, 200, drive);
			return;
		}
		logChange("drive", p[1], false);
		send(ex, 200, drive);
	}

	// Changes

	private void logChange(String type, String id, boolean removed) {
		// A change here holds only the type, id, removed flag and time. A Drive change for an item
		// that still exists also carries the file or drive resource itself.
		Map<String, Object> change = map("kind", "drive#change", "changeType", type, "removed", removed, "time", now());
		change.put(type.equals("drive") ? "driveId" : "fileId", id);
		changes.add(change);
	}

	private Map<String, Object> listChanges(Map<String, String> q) {
		if (!q.containsKey("pageToken")) {
			throw new Failure(400, "Required parameter: pageToken");
		}
		Map<String, Object> result = page("changes", "drive#changeList", new ArrayList<>(changes), q, 100);
		if (!result.containsKey("nextPageToken")) {
			result.put("newStartPageToken", "" + changes.size());
		}
		return result;
	}

	// The q filter of files.list: 'id' in parents, name, mimeType, trashed and starred with = or
	// !=, name contains, combined with and, or, not and parentheses.

	private static class Filter {
		private final String text;
		private final Map<String, Object> file;
		private int pos;

		Filter(String text, Map<String, Object> file) {
			this.text = text;
			this.file = file;
		}

		boolean matches() {
			boolean result = or();
			if (!next().isEmpty()) {
				throw new Failure(400, "Invalid Value: q");
			}
			return result;
		}

		private boolean or() {
			boolean result = and();
			while (peek().equals("or")) {
				next();
				boolean right = and();
				result = result || right;
			}
			return result;
		}

		private boolean and() {
			boolean result = unary();
			while (peek().equals("and")) {
				next();
				boolean right = unary();
				result = result && right;
			}
			return result;
		}

		private boolean unary() {
			String token = next();
			if (token.equals("not")) {
				return !unary();
			}
			if (token.equals("(")) {
				boolean result = or();
				if (!next().equals(")")) {
					throw new Failure(400, "Invalid Value: q");
				}
				return result;
			}
			if (token.startsWith("'")) {
				if (!next().equals("in") || !next().equals("parents")) {
					throw new Failure(400, "Invalid Value: q");
				}
				return ((List<?>) file.get("parents")).contains(token.substring(1));
			}
			String op = next();
			String value = next();
			value = value.startsWith("'") ? value.substring(1) : value;
			// Drive's q also knows terms such as modifiedTime, fullText and 'x' in owners; here
			// they give 400.
			if (!List.of("name", "mimeType", "trashed", "starred").contains(token)) {
				throw new Failure(400, "Invalid Value: q");
			}
			String actual = String.valueOf(file.get(token));
			switch (op) {
			case "=":
				return actual.equals(value);
			case "!=":
				return !actual.equals(value);
			case "contains":
				// contains matches anywhere in the value here, so name contains 'World' finds
				// HelloWorld. Drive matches a name term by prefix only and would not find it.
				return actual.toLowerCase().contains(value.toLowerCase());
			default:
				throw new Failure(400, "Invalid Value: q");
			}
		}

		private String peek() {
			int saved = pos;
			String token = next();
			pos = saved;
			return token;
		}

		/** The next token: a word, an operator, a parenthesis, or a quoted string given as ' and its text. */
		private String next() {
			while (pos < text.length() && text.charAt(pos) == ' ') {
				pos++;
			}
			if (pos >= text.length()) {
				return "";
			}
			char c = text.charAt(pos);
			if (c == '(' || c == ')' || c == '=') {
				pos++;
				return "" + c;
			}
			if (c == '!' && text.startsWith("!=", pos)) {
				pos += 2;
				return "!=";
			}
			StringBuilder token = new StringBuilder();
			if (c == '\'') {
				token.append('\'');
				for (pos++; pos < text.length() && text.charAt(pos) != '\''; pos++) {
					if (text.charAt(pos) == '\\' && pos + 1 < text.length()) {
						pos++;
					}
					token.append(text.charAt(pos));
				}
				pos++;
				return token.toString();
			}
			while (pos < text.length() && " ()=!'".indexOf(text.charAt(pos)) < 0) {
				token.append(text.charAt(pos++));
			}
			return token.toString();
		}
	}

	// HTTP and JSON

	/** Keeps only the named members when fields is a plain list such as "id,parents". */
	private static Map<String, Object> fields(Map<String, Object> item, Map<String, String> q) {
		// Drive accepts nested selections such as capabilities(canEdit). Here such a selection
		// matches no member and keeps nothing. List answers from page never pass through this
		// method, so fields does not trim them at all.
		String fields = q.getOrDefault("fields", "*");
		if (fields.equals("*")) {
			return item;
		}
		Map<String, Object> result = new LinkedHashMap<>();
		for (String name : fields.split(",")) {
			if (item.containsKey(name.trim())) {
				result.put(name.trim(), item.get(name.trim()));
			}
		}
		return result;
	}

	private static String now() {
		return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
	}

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	private static void send(HttpExchange ex, int status, Object json) throws IOException {
		reply(ex, status, "application/json; charset=UTF-8", json == null ? "" : toJson(json));
	}

	private static String toJson(Object value) {
		if (value instanceof Map) {
			StringBuilder out = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
			}
			return out.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder out = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(toJson(item));
			}
			return out.append(']').toString();
		}
		if (value instanceof String) {
			StringBuilder out = new StringBuilder("\"");
			for (char c : ((String) value).toCharArray()) {
				out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
			}
			return out.append('"').toString();
		}
		return String.valueOf(value);
	}

	/** Parses a JSON object body; an empty body is an empty object. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> json(byte[] body) {
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.isEmpty()) {
			return new LinkedHashMap<>();
		}
		int[] pos = { 0 };
		Object value = parse(text, pos);
		if (!(value instanceof Map) || pos[0] != text.length()) {
			throw new Failure(400, "Invalid JSON payload received.");
		}
		return (Map<String, Object>) value;
	}

	private static Object parse(String s, int[] pos) {
		skip(s, pos);
		char c = s.charAt(pos[0]);
		if (c == '{' || c == '[') {
			boolean object = c == '{';
			Map<String, Object> map = new LinkedHashMap<>();
			List<Object> list = new ArrayList<>();
			pos[0]++;
			skip(s, pos);
			while (s.charAt(pos[0]) != (object ? '}' : ']')) {
				if (object) {
					String name = (String) parse(s, pos);
					skip(s, pos);
					pos[0]++;
					map.put(name, parse(s, pos));
				} else {
					list.add(parse(s, pos));
				}
				skip(s, pos);
				if (s.charAt(pos[0]) == ',') {
					pos[0]++;
					skip(s, pos);
				}
			}
			pos[0]++;
			return object ? map : list;
		}
		if (c == '"') {
			StringBuilder out = new StringBuilder();
			for (pos[0]++; s.charAt(pos[0]) != '"'; pos[0]++) {
				char d = s.charAt(pos[0]);
				if (d == '\\') {
					d = s.charAt(++pos[0]);
					if (d == 'u') {
						d = (char) Integer.parseInt(s.substring(pos[0] + 1, pos[0] + 5), 16);
						pos[0] += 4;
					} else {
						d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
					}
				}
				out.append(d);
			}
			pos[0]++;
			return out.toString();
		}
		int start = pos[0];
		while (pos[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos[0])) < 0) {
			pos[0]++;
		}
		String literal = s.substring(start, pos[0]);
		if (literal.equals("true") || literal.equals("false")) {
			return Boolean.valueOf(literal);
		}
		return literal.equals("null") ? null : (Object) Long.valueOf(literal);
	}

	private static void skip(String s, int[] pos) {
		while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
			pos[0]++;
		}
	}
}
