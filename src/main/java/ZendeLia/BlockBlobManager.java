package ZendeLia;

import java.net.URI;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Creates a blob, stages blocks and commits the block list through the Azure Blob Storage REST
 * interface. The service is https://{AzureStorageAccount}.blob.{the suffix of AzureEnvironment},
 * or StorageBaseURL when that is set. A request carries AzureSharedAccessSignature, or else is
 * signed with AzureAccessKey (Shared Key).
 */
public class BlockBlobManager
   {
   private static final String VERSION = "2019-12-12";
   private static final String[] BLOB_TYPES = {"BlockBlob", "PageBlob", "AppendBlob"};
   private static final String[] LIST_KINDS = {"Committed", "Uncommitted", "Latest"};
   private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

   private final ConnectionSettings config;
   private final StringBuilder blockList = new StringBuilder();
   private String container;
   private boolean overwrite;

   public BlockBlobManager(ConnectionSettings config) {
      this.config = config;
   }

   public void setContainer(String container) {
      this.container = container;
   }

   /**
    * Without overwrite, creating a blob that exists fails.
    */
   public void setOverwrite(boolean overwrite) {
      this.overwrite = overwrite;
   }

   /**
    * Put Blob with no content. Type 0 is a block blob, 1 a page blob of the given length, 2 an
    * append blob.
    */
   public void createBlob(String blobName, int blobType, long length) throws DataException {
      Map<String, String> headers = new HashMap<>();
      headers.put("x-ms-blob-type", BLOB_TYPES[blobType]);
      if (blobType == 1) {
         headers.put("x-ms-blob-content-length", String.valueOf(length));
      }
      if (!overwrite) {
         headers.put("If-None-Match", "*");
      }
      send(blobName, "", headers, new byte[0]);
   }

   /**
    * Adds a block id to the list to commit, as kind 0 Committed, 1 Uncommitted or 2 Latest.
    */
   public void addBlock(String blockId, int listKind) {
      String tag = LIST_KINDS[listKind];
      blockList.append('<').append(tag).append('>').append(blockId).append("</").append(tag).append('>');
   }

   /**
    * Put Block List with the blocks added, in their order; a non-empty content type is set on the
    * blob.
    */
   public void commitBlocks(String blobName, String contentType) throws DataException {
      Map<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "application/xml");
      if (!OsUtil.isEmpty(contentType)) {
         headers.put("x-ms-blob-content-type", contentType);
      }
      String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><BlockList>" + blockList + "</BlockList>";
      send(blobName, "?comp=blocklist", headers, body.getBytes(StandardCharsets.UTF_8));
      blockList.setLength(0);
   }

   /**
    * Put Block: stages the bytes under the block id.
    */
   public void putBlock(String blobName, String blockId, byte[] data) throws DataException {
      send(blobName, "?comp=block&blockid=" + OsUtil.urlEncode(blockId), new HashMap<>(), data);
   }

   private void send(String blobName, String query, Map<String, String> headers, byte[] body) throws DataException {
      String account = config.getProperty("AzureStorageAccount");
      String base = config.getProperty("StorageBaseURL");
      if (OsUtil.isEmpty(base)) {
         base = "https://" + account + ".blob." + suffix(config.getProperty("AzureEnvironment"));
      }
      StringBuilder path = new StringBuilder("/").append(OsUtil.urlEncode(container));
      for (String segment : blobName.split("/", -1)) {
         path.append('/').append(OsUtil.urlEncode(segment));
      }
      String url = base.replaceAll("/+$", "") + path + query;
      String sas = config.getProperty("AzureSharedAccessSignature");
      if (!OsUtil.isEmpty(sas)) {
         url += (query.isEmpty() ? "?" : "&") + sas.replaceFirst("^\\?", "");
      }
      headers.put("x-ms-date", DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
      headers.put("x-ms-version", VERSION);
      String key = config.getProperty("AzureAccessKey");
      if (OsUtil.isEmpty(sas) && !OsUtil.isEmpty(key)) {
         headers.put("Authorization", "SharedKey " + account + ":" + sign(account, key, url, headers, body.length));
      }
      HttpResponse<String> reply = RestRequest.exchange("PUT", url, headers, body);
      if (reply.statusCode() >= 300) {
         String code = element(reply.body(), "Code");
         String message = element(reply.body(), "Message");
         throw new DataException(code != null ? code : String.valueOf(reply.statusCode()), message != null ? message : reply.body());
      }
   }

   private static String suffix(String environment) {
      String env = String.valueOf(environment).toUpperCase(Locale.ROOT);
      return env.equals("CHINA") ? "core.chinacloudapi.cn" : env.startsWith("USGOVT") ? "core.usgovcloudapi.net"
            : env.equals("GERMANY") ? "core.cloudapi.de" : "core.windows.net";
   }

   /**
    * The Shared Key signature: HMAC-SHA256, under the decoded account key, of the verb, the
    * standard headers, the x-ms- headers and the resource with its query.
    */
   private static String sign(String account, String key, String url, Map<String, String> headers, int length) throws DataException {
      URI uri = URI.create(url);
      StringBuilder text = new StringBuilder(String.join("\n", "PUT", "", "", length == 0 ? "" : String.valueOf(length), "",
            headers.getOrDefault("Content-Type", ""), "", "", "", headers.getOrDefault("If-None-Match", ""), "", "")).append('\n');
      new TreeMap<>(headers).forEach((name, value) -> {
         if (name.startsWith("x-ms-")) {
            text.append(name).append(':').append(value).append('\n');
         }
      });
      text.append('/').append(account).append(uri.getRawPath());
      Map<String, String> query = new TreeMap<>();
      for (String pair : uri.getQuery() == null ? new String[0] : uri.getQuery().split("&")) {
         int eq = pair.indexOf('=');
         query.put(pair.substring(0, eq).toLowerCase(Locale.ROOT), pair.substring(eq + 1));
      }
      query.forEach((name, value) -> text.append('\n').append(name).append(':').append(value));
      try {
         Mac mac = Mac.getInstance("HmacSHA256");
         mac.init(new SecretKeySpec(Base64.getDecoder().decode(key), "HmacSHA256"));
         return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
      } catch (Exception e) {
         throw new DataException("AzureAccessKey", OsUtil.getMessage(e), e);
      }
   }

   private static String element(String xml, String name) {
      Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
      return m.find() ? m.group(1) : null;
   }
   }
