package ZendeLia;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpHeaders;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Vector;

/**
 * Base of the REST clients: the HTTP transport (the JDK client, redirects not followed), the
 * query parameters and headers of a request, the path-style JSON reader and writer, downloads to
 * a local file, a stream or memory, and uploads in one piece or in chunks, from memory or from a
 * stream staged in a temp file. Settings are read and written through config.
 * <p>
 * HTTP methods are given as codes: 1 GET, 2 POST, 3 HEAD, 5 PUT, 6 DELETE, 7 PATCH.
 */
abstract class ApiClientBase
{
  // Code 4 is not used.
  private static final String[] METHODS = {null, "GET", "POST", "HEAD", null, "PUT", "DELETE", "PATCH"};

  /** The query parameters of the current request, as QueryParam items. */
  protected Vector queryParams = new Vector();

  /** When set, a request leaves the request state in place for the next one. */
  protected boolean keepRequestState;

  /** When set, a listing that sends a page token adds to its collection. */
  protected boolean appendResults;

  /** The offset an upload or a download resumes from. */
  protected long resumeOffset;

  /** When set, uploads are sent in pieces of UploadChunkSize bytes. */
  protected boolean chunkedUpload;

  protected LocalFilePath localFile = new LocalFilePath();
  protected OutputStream downloadStream;
  protected InputStream uploadStream;
  protected JsonWriter jsonWriter = new JsonWriter();
  protected JsonReader jsonReader = new JsonReader();

  private final HttpClient client = HttpClient.newBuilder()
    .followRedirects(HttpClient.Redirect.NEVER)
    .version(HttpClient.Version.HTTP_1_1)
    .build();

  private String url = "";
  private String otherHeaders = "";
  private Vector addedHeaders = new Vector();
  private String contentType = "";
  private int chunkSize;
  private int uploadChunkSize = 262144;
  private long contentLength;
  private byte[] requestBody = new byte[0];
  private String bodyFile = "";
  private InputStream bodyInput;
  private boolean rawResponse;
  private boolean downloadMode;
  private boolean appendDownload;
  private long expectedLength;
  private String statusLine = "";
  private HttpHeaders responseHeaders;
  private byte[] responseBody = new byte[0];

  /**
  * @param clientEventListener The caller's listener; the subclass takes its events from it.
  * @param dataStoreInstance Not used by this base.
  */
  ApiClientBase(Object clientEventListener, Object dataStoreInstance)
  {
  }

  /**
  * Reads a setting ("Name" or "Name[i]") or writes one ("Name=value").
  *
  * @param setting The setting request.
  *
  * @return The value read, or "" after a write.
  */
  public String config(String setting)
  {
    return handleParameter(ConfigKey.parse(setting));
  }

  /**
  * Handles the settings of the base: AppendResults, ChunkedUpload, ResumeOffset and
  * UploadChunkSize (the piece size of chunked uploads). Other names read as "".
  */
  protected String handleParameter(ConfigKey key)
  {
    if (key.is("AppendResults"))
    {
      if (key.isGet())
      {
        return appendResults ? "True" : "False";
      }

      appendResults = key.getBooleanValue();
    }
    else if (key.is("ChunkedUpload"))
    {
      if (key.isGet())
      {
        return chunkedUpload ? "True" : "False";
      }

      chunkedUpload = key.getBooleanValue();
    }
    else if (key.is("ResumeOffset"))
    {
      if (key.isGet())
      {
        return "" + resumeOffset;
      }

      resumeOffset = parseLong(key.getValue());
    }
    else if (key.is("UploadChunkSize"))
    {
      if (key.isGet())
      {
        return "" + uploadChunkSize;
      }

      if (key.getIntValue() < 1)
      {
        throw new CoderException(202, "UploadChunkSize must be greater than 0.");
      }

      uploadChunkSize = key.getIntValue();
    }

    return "";
  }

  /**
  * Restores the defaults of the base and clears the request and response state.
  */
  public void reset()
  {
    queryParams.clear();
    addedHeaders.clear();
    keepRequestState = false;
    appendResults = false;
    resumeOffset = 0L;
    chunkedUpload = false;
    localFile.setPath("");
    downloadStream = null;
    uploadStream = null;
    jsonWriter = new JsonWriter();
    jsonReader = new JsonReader();
    otherHeaders = "";
    contentType = "";
    chunkSize = 0;
    uploadChunkSize = 262144;
    statusLine = "";
    responseHeaders = null;
    responseBody = new byte[0];
    finishTransfer();
    resetRequestState();
  }

  public String getLocalFile()
  {
    return localFile.getPath();
  }

  /**
  * Sets the file that downloads are written to; "" keeps them in memory.
  */
  public void setLocalFile(String value)
  {
    localFile.setPath(value);
    applyLocalFile(localFile);
  }

  /**
  * Sets the stream that downloads are written to, when no LocalFile is set.
  */
  public void setDownloadStream(OutputStream value)
  {
    downloadStream = value;
  }

  /**
  * Sets the stream that uploads read from; it is staged in a temp file first.
  */
  public void setUploadStream(InputStream value)
  {
    uploadStream = value;
  }

  /**
  * Gets the header lines ("Name: value", separated by CRLF) sent with every request.
  */
  public String getOtherHeaders()
  {
    return otherHeaders;
  }

  public void setOtherHeaders(String value)
  {
    otherHeaders = value == null ? "" : value;
  }

  public String getContentType()
  {
    return contentType;
  }

  /**
  * Sets the Content-Type of requests; "" sends none.
  */
  public void setContentType(String value)
  {
    contentType = value == null ? "" : value;
  }

  public int getChunkSize()
  {
    return chunkSize;
  }

  /**
  * A value above 0 sends request bodies with chunked transfer encoding; 0 sends a
  * Content-Length.
  */
  public void setChunkSize(int value)
  {
    chunkSize = value;
  }

  // Request building

  protected void addParam(Vector list, String name, String value, boolean allowDuplicate)
  {
    // Without duplicates, an item of the same name takes the new value in its place.
    for (int i = 0; !allowDuplicate && i < list.size(); i++)
    {
      QueryParam item = (QueryParam)list.get(i);

      if (compare(item.getName(), name) == 0)
      {
        item.setValue(value);
        return;
      }
    }

    list.add(new QueryParam(name, value));
  }

  protected void addQueryParam(String name, String value)
  {
    addParam(queryParams, name, value, false);
  }

  protected void addQueryParamIf(boolean condition, String name, String value)
  {
    if (condition)
    {
      addQueryParam(name, value);
    }
  }

  protected void addQueryParamIfSet(String name, String value)
  {
    addQueryParamIf(lengthOf(value) > 0, name, value);
  }

  protected void addIntQueryParamIf(boolean condition, String name, int value)
  {
    addQueryParamIf(condition, name, "" + value);
  }

  /**
  * Adds a header to the requests sent until endRequest.
  */
  protected void addHeader(String name, String value)
  {
    addedHeaders.add(new QueryParam(name, value));
  }

  /**
  * Sets the length of the body streamed from the file arranged by readTempFileChunk.
  */
  protected void setContentLength(long value)
  {
    contentLength = value;
  }

  protected void setRequestBody(byte[] content, int offset, int length)
  {
    requestBody = java.util.Arrays.copyOfRange(content, offset, offset + length);
  }

  protected void setUrl(String value)
  {
    url = value;
  }

  /**
  * Sends the request to the URL set, with the query already in it. The response is kept; a
  * status of 300 or more goes to handleError.
  *
  * @param method The HTTP method code.
  * @param isChunk True for a piece of an upload, which is always sent with its length.
  */
  protected void execute(int method, boolean isChunk)
  {
    statusLine = "";
    responseHeaders = null;
    responseBody = new byte[0];
    HttpResponse<InputStream> response;

    if (method < 1 || method >= METHODS.length || METHODS[method] == null)
    {
      throw new CoderException(202, "Invalid HTTP method code: " + method);
    }

    try
    {
      HttpRequest.BodyPublisher body = HttpRequest.BodyPublishers.noBody();

      if (requestBody.length > 0)
      {
        body = HttpRequest.BodyPublishers.ofByteArray(requestBody);

        if (chunkSize > 0 && !isChunk)
        {
          body = HttpRequest.BodyPublishers.fromPublisher(body);
        }
      }
      else if (bodyFile.length() > 0 && contentLength > 0L)
      {
        bodyInput = new FileInputStream(bodyFile);
        body = HttpRequest.BodyPublishers.fromPublisher(
          HttpRequest.BodyPublishers.ofInputStream(() -> bodyInput), contentLength);
      }

      HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).method(METHODS[method], body);

      if (contentType.length() > 0)
      {
        request.header("Content-Type", contentType);
      }

      // The client sets Content-Length itself from the body.
      for (String line : otherHeaders.split("\r?\n"))
      {
        int i = line.indexOf(':');

        if (i > 0 && compareIgnoreCase(line.substring(0, i).trim(), "Content-Length") != 0)
        {
          request.header(line.substring(0, i).trim(), line.substring(i + 1).trim());
        }
      }

      for (int i = 0; i < addedHeaders.size(); i++)
      {
        QueryParam header = (QueryParam)addedHeaders.get(i);
        request.header(header.getName(), header.getValue());
      }

      response = client.send(request.build(), HttpResponse.BodyHandlers.ofInputStream());
    }
    catch (IllegalArgumentException ex)
    {
      throw new CoderException(ex, 202, "Invalid request: " + ex.getMessage());
    }
    catch (IOException ex)
    {
      throw new CoderException(ex, 600, "Request to " + url + " failed: " + ex.getMessage());
    }
    catch (InterruptedException ex)
    {
      Thread.currentThread().interrupt();
      throw new CoderException(ex, 600, "Request to " + url + " was interrupted.");
    }

    int status = response.statusCode();
    statusLine = "HTTP/1.1 " + status;
    responseHeaders = response.headers();
    receive(response.body(), status < 300 && downloadMode && method != 3);

    if (status >= 300)
    {
      TextBuffer errorText = new TextBuffer();
      getResponseText(errorText);
      handleError(errorText);
    }
    else if (!rawResponse)
    {
      TextBuffer text = new TextBuffer();

      if (hasResponseText())
      {
        getResponseText(text);
      }

      parseResponseText(text);
    }
  }

  /**
  * Reads the response body to the download target (LocalFile, else the download stream) when
  * toTarget is set and there is one, otherwise into memory.
  */
  private void receive(InputStream in, boolean toTarget)
  {
    try (InputStream body = in)
    {
      if (toTarget && localFile.length() > 0)
      {
        try (OutputStream file = new FileOutputStream(localFile.getPath(), appendDownload))
        {
          body.transferTo(file);
        }
      }
      else if (toTarget && downloadStream != null)
      {
        body.transferTo(downloadStream);
        downloadStream.flush();
      }
      else
      {
        ByteArrayOutputStream memory = new ByteArrayOutputStream(
          expectedLength > 0L && expectedLength < Integer.MAX_VALUE ? (int)expectedLength : 8192);
        body.transferTo(memory);
        responseBody = memory.toByteArray();
      }
    }
    catch (IOException ex)
    {
      throw new CoderException(ex, 600, "Reading the response of " + url + " failed: " + ex.getMessage());
    }
  }

  /**
  * Sends a request with a UTF-8 text body ("" for none) and parses a JSON response.
  */
  protected void sendRequest(String path, int method, String body)
  {
    sendRequestWithBody(path, method, (body == null ? "" : body).getBytes(StandardCharsets.UTF_8), -1, false);
  }

  /**
  * Sends a request like sendRequest, but leaves the response unparsed.
  */
  protected void sendRawRequest(String path, int method, String body, boolean isChunk)
  {
    rawResponse = true;

    try
    {
      sendRequestWithBody(path, method, (body == null ? "" : body).getBytes(StandardCharsets.UTF_8), -1,
        isChunk);
    }
    finally
    {
      rawResponse = false;
    }
  }

  /**
  * Builds the URL of the path, then sets it, sets the body and calls execute.
  *
  * @param contentLength The number of bytes of content to send, or -1 for all.
  */
  protected abstract void sendRequestWithBody(String path, int method, byte[] content, int contentLength,
    boolean isChunk);

  /**
  * Turns an error response into an exception.
  */
  protected abstract void handleError(TextBuffer httpErrorBody);

  /**
  * Sends one piece of a chunked upload. The piece ends at newOffset.
  */
  protected abstract void uploadRemaining(ByteChunk content, long newOffset);

  /**
  * @return The method code of a name such as "get", defaultCode for an empty name, or -1.
  */
  protected int parseHttpMethod(String name, int defaultCode)
  {
    if (lengthOf(name) == 0)
    {
      return defaultCode;
    }

    for (int i = 0; i < METHODS.length; i++)
    {
      if (METHODS[i] != null && compareIgnoreCase(METHODS[i], name.trim()) == 0)
      {
        return i;
      }
    }

    return -1;
  }

  /**
  * Clears the streamed-body setup of a request. Query parameters and added headers stay until
  * endRequest.
  */
  protected void resetRequestState()
  {
    contentLength = 0L;
    bodyFile = "";
  }

  /**
  * Releases the body of the request just sent.
  */
  protected void afterRequest()
  {
    requestBody = new byte[0];
  }

  /**
  * Clears the query parameters and added headers of the request just sent.
  */
  protected void endRequest()
  {
    queryParams.clear();
    addedHeaders.clear();
  }

  // Response access

  protected String getStatusLine()
  {
    return statusLine;
  }

  /**
  * @return The first value of the response header, or "".
  */
  protected String getResponseHeader(String name)
  {
    return responseHeaders == null ? "" : responseHeaders.firstValue(name).orElse("");
  }

  /**
  * @return Whether the response has a body of JSON, XML or text.
  */
  protected boolean hasResponseText()
  {
    String type = getResponseHeader("Content-Type").toLowerCase();
    return responseBody.length > 0 && (type.contains("json") || type.contains("xml") || type.startsWith("text/"));
  }

  /**
  * Decodes the response body with the charset of its Content-Type, else UTF-8.
  */
  protected void getResponseText(TextBuffer out)
  {
    Charset charset = StandardCharsets.UTF_8;
    String type = getResponseHeader("Content-Type");
    int i = type.toLowerCase().indexOf("charset=");

    try
    {
      if (i >= 0)
      {
        charset = Charset.forName(type.substring(i + 8).split(";")[0].replace("\"", "").trim());
      }
    }
    catch (IllegalArgumentException ex)
    {
      charset = StandardCharsets.UTF_8;
    }

    out.setValue(new String(responseBody, charset));
  }

  /**
  * Loads the text into the JSON reader; text that is not JSON leaves the reader empty.
  */
  protected void parseResponseText(TextBuffer text)
  {
    resetJsonReader();

    try
    {
      jsonReader.setInput(text.getValue());
      jsonReader.parse();
    }
    catch (CoderException ex)
    {
      resetJsonReader();
    }
  }

  protected void resetJsonReader()
  {
    jsonReader = new JsonReader();
  }

  /**
  * Sets where the next response bodies go and how.
  *
  * @param toTarget True to send them to LocalFile or the download stream, false for memory.
  * @param expectedLength The expected length, or -1 when it is not known.
  * @param append True to append to LocalFile when resuming from ResumeOffset.
  */
  protected void prepareResponse(boolean toTarget, long expectedLength, boolean append)
  {
    downloadMode = toTarget;
    this.expectedLength = expectedLength;
    appendDownload = append && resumeOffset > 0L;
  }

  protected void setDownloadMode(boolean value)
  {
    downloadMode = value;
  }

  protected void prepareDownload(boolean resume, long expectedLength)
  {
    prepareResponse(true, expectedLength, resume);
  }

  protected void prepareTransfer()
  {
    prepareResponse(true, -1L, false);
  }

  /**
  * Ends a transfer: later response bodies stay in memory.
  */
  protected void finishTransfer()
  {
    prepareResponse(false, -1L, false);
  }

  /**
  * Copies the response body kept in memory into target. For a download, this is done only
  * when there was no LocalFile or download stream to take it.
  */
  protected void storeResponse(ByteChunk target, boolean isDownload)
  {
    if (!isDownload || (localFile.length() == 0 && downloadStream == null))
    {
      readResponseInto(target);
    }
  }

  protected void readResponseInto(ByteChunk target)
  {
    target.setBytes(responseBody);
  }

  /**
  * Checks the LocalFile path; a name the system rejects is CoderException 202.
  */
  protected void applyLocalFile(LocalFilePath file)
  {
    try
    {
      Paths.get(file.getPath());
    }
    catch (InvalidPathException ex)
    {
      throw new CoderException(ex, 202, "Invalid LocalFile: " + file.getPath());
    }
  }

  // JSON read helpers

  /**
  * Selects the JSON value at the path; a missing path selects nothing, which reads as "".
  */
  protected void selectPath(String path)
  {
    jsonReader.select(path);
  }

  protected boolean hasPath(String path)
  {
    return jsonReader.select(path);
  }

  protected boolean hasSubPath(String basePath, String subPath)
  {
    return hasPath(basePath + subPath);
  }

  /**
  * Selects the element of the array at the path, counted from 1.
  */
  protected void selectElement(String arrayPath, int index)
  {
    selectPath(arrayPath + "/[" + index + "]");
  }

  protected String getString()
  {
    return jsonReader.getValue();
  }

  protected boolean getBoolean()
  {
    return compare(jsonReader.getValue(), "true") == 0;
  }

  /**
  * @return The selected number, also when it is sent as a string, or 0.
  */
  protected long getLong()
  {
    TextBuffer value = new TextBuffer();
    value.setValue(jsonReader.getValue());
    return value.toLong();
  }

  protected int getChildCount()
  {
    return jsonReader.getChildCount();
  }

  // JSON write helpers

  /**
  * Starts a new request payload.
  */
  protected void beginPayload()
  {
    jsonWriter = new JsonWriter();
  }

  protected void writeString(String name, String value)
  {
    jsonWriter.writeName(name);
    jsonWriter.writeValue(value == null ? "" : value, JsonWriter.KIND_STRING);
  }

  /**
  * Writes a member unless the value is empty.
  *
  * @param kind 2 writes a string; any other kind writes the value as it is, such as true.
  */
  protected void writeValue(String name, String value, int kind)
  {
    if (lengthOf(value) > 0)
    {
      jsonWriter.writeName(name);
      jsonWriter.writeValue(value, kind);
    }
  }

  protected void writeBoolean(String name, boolean value)
  {
    writeValue(name, value ? "true" : "false", 4);
  }

  /**
  * Writes an array member unless the list is empty.
  */
  protected void writeList(String name, StringList list, int kind)
  {
    if (list.size() > 0)
    {
      jsonWriter.writeName(name);
      jsonWriter.beginArray();

      for (int i = 0; i < list.size(); i++)
      {
        jsonWriter.writeValue(list.get(i), kind);
      }

      jsonWriter.endArray();
    }
  }

  // String and list helpers

  protected int lengthOf(String value)
  {
    return value == null ? 0 : value.length();
  }

  protected int compare(String a, String b)
  {
    return (a == null ? "" : a).compareTo(b == null ? "" : b);
  }

  protected int compareIgnoreCase(String a, String b)
  {
    return (a == null ? "" : a).compareToIgnoreCase(b == null ? "" : b);
  }

  protected boolean hasFlag(int value, int flag)
  {
    return (value & flag) != 0;
  }

  /**
  * Adds the trimmed, non-empty items of the delimited text to the list.
  */
  protected void splitList(String value, String delimiter, StringList out)
  {
    for (String item : OsUtil.split(value, true, delimiter, true))
    {
      out.add(item);
    }
  }

  /**
  * Rewrites the delimited text without spaces and empty items: " x, ,y" gives "x,y".
  */
  protected void normalizeList(String value, String delimiter, TextBuffer out)
  {
    StringList items = new StringList();
    splitList(value, delimiter, items);
    joinList(items, delimiter, out);
  }

  /**
  * Replaces the content of out with the items joined by the delimiter.
  */
  protected void joinList(StringList list, String delimiter, TextBuffer out)
  {
    out.setValue(String.join(delimiter, list));
  }

  /**
  * @return The number, or -1 when the text is empty or not a number.
  */
  protected long parseLong(String value)
  {
    try
    {
      return Long.parseLong(value.trim());
    }
    catch (RuntimeException ex)
    {
      return -1L;
    }
  }

  /**
  * Throws CoderException 604 with the message when the id is empty, or only spaces when trim
  * is set.
  */
  protected void requireId(String id, String message, boolean trim)
  {
    if (lengthOf(id) == 0 || (trim && id.trim().length() == 0))
    {
      throw new CoderException(604, message);
    }
  }

  protected void requireValue(String value, String message)
  {
    requireId(value, message, false);
  }

  // Upload and temp-file helpers

  /**
  * Starts an upload with no body file left from an earlier one.
  */
  protected void beginUpload()
  {
    finishUpload();
  }

  /**
  * Closes and forgets the body file of an upload.
  */
  protected void finishUpload()
  {
    try
    {
      if (bodyInput != null)
      {
        bodyInput.close();
      }
    }
    catch (IOException ex)
    {
      // The input was only read; nothing is lost.
    }

    bodyInput = null;
    bodyFile = "";
  }

  /**
  * @return The length of the content to upload, 0 when there is none.
  */
  protected long getContentLength(ByteChunk content)
  {
    return content.length();
  }

  /**
  * @return Whether uploads are staged in a temp file, which they are when they come from the
  * upload stream.
  */
  protected boolean useTempFile()
  {
    return uploadStream != null;
  }

  protected void getTempFileName(TextBuffer out)
  {
    try
    {
      out.setValue(Files.createTempFile("upload", ".tmp").toString());
    }
    catch (IOException ex)
    {
      throw new CoderException(ex, 600, "Could not create a temp file: " + ex.getMessage());
    }
  }

  /**
  * Writes the content, or when it is empty all of the stream, to the file.
  */
  protected void writeTempFile(String path, boolean overwrite, ByteChunk content, InputStream stream)
  {
    try (OutputStream out = Files.newOutputStream(Paths.get(path), StandardOpenOption.CREATE,
      overwrite ? StandardOpenOption.TRUNCATE_EXISTING : StandardOpenOption.APPEND))
    {
      if (content.length() > 0)
      {
        out.write(content.getBytes());
      }
      else if (stream != null)
      {
        stream.transferTo(out);
      }
    }
    catch (IOException ex)
    {
      throw new CoderException(ex, 600, "Could not write the temp file: " + ex.getMessage());
    }
  }

  protected long getFileLength(String path)
  {
    return new java.io.File(path).length();
  }

  protected void deleteTempFile(String path)
  {
    new java.io.File(path).delete();
  }

  /**
  * Arranges the body of the next upload request.
  *
  * @param tempPath The temp file holding the upload, or "" for none.
  *
  * @return True when the body is the upload content in memory; false when the next request
  * streams the temp file, SetContentLength bytes of it.
  */
  protected boolean readTempFileChunk(String tempPath)
  {
    if (lengthOf(tempPath) == 0)
    {
      return true;
    }

    bodyFile = tempPath;
    return false;
  }

  /**
  * Sends the upload from ResumeOffset to total in pieces of UploadChunkSize bytes, read from
  * the temp file when there is one, else from the content. uploadRemaining moves ResumeOffset
  * on, to the server's offset when the server names one; at the end it is 0 again.
  */
  protected void uploadInChunks(long total, ByteChunk content, String tempPath)
  {
    while (resumeOffset < total)
    {
      byte[] data = new byte[(int)Math.min(uploadChunkSize, total - resumeOffset)];

      if (lengthOf(tempPath) > 0)
      {
        try (RandomAccessFile file = new RandomAccessFile(tempPath, "r"))
        {
          file.seek(resumeOffset);
          file.readFully(data);
        }
        catch (IOException ex)
        {
          throw new CoderException(ex, 600, "Could not read the temp file: " + ex.getMessage());
        }
      }
      else
      {
        System.arraycopy(content.data, (int)resumeOffset, data, 0, data.length);
      }

      ByteChunk piece = new ByteChunk();
      piece.setBytes(data);
      uploadRemaining(piece, resumeOffset + data.length);
    }

    // The upload is complete, so the next transfer starts from the beginning.
    resumeOffset = 0L;
  }
}
