package ZendeLia;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Builds the property collection for an Excel open request from connection and request settings.
 * When changes are buffered, it opens a file handle or reuses the cached one.
 */
public class ExcelOpenOperation {
  public static String rowIdColumn = "RowId";
  private static String defaultKeyName = "default_property_key_name";

  /**
   * Keyed by the hash code of an ExcelFile stream object. Access goes through streamLock.
   */
  private static Hashtable openStreams = new Hashtable();
  private static Object streamLock = new Object();

  /*
   * Fields required to build the properties collection
   */
  protected RequestMap context = null;
  protected ConnectionSettings connection = null;
  protected SqlBuilder sqlBuilder;
  protected Query query;
  protected QueryExecutor executor;

  /**
   * Determines whether the specified table exists.
   * @param connection Connection whose tables are to be checked.
   * @param tableName Name of the table to search for.
   * @return True if the table exists, otherwise false.
   */
  public static boolean tableExists(ConnectionSettings connection, String tableName)
      throws DataException {
    // Any failure, including a null connection, is wrapped as a DataException. A null table list
    // gives false. Names are compared ignoring case.
    try {
      TableInfo[] tables = connection.getTables(null, null, null);
      if (tables != null) {
        for (int i = 0; i < tables.length; i++) {
          if (OsUtil.equalsIgnoreCase(tables[i].getName(), tableName)) {
            return true;
          }
        }
        return false;
      } else {
        return false;
      }
    } catch (Exception e) {
      throw new DataException("TableExistException", "", e);
    }
  }

  protected void buildProperties(PropertyCollection properties) throws DataException {
    sqlBuilder = new SqlBuilder();
    connection = (ConnectionSettings) context.getObject("connection");
    query = (Query) context.getObject("query");
    executor = new QueryExecutor(connection, query);
    String tableName = null;
    String fileName = null;
    String fileUri = null;

    // If a file is given it takes priority over the URI
    fileName = connection.getProperty("ExcelFile");
    // ExcelFile takes precedence over URI. When both are empty, the check below throws.
    if (!OsUtil.isEmpty(fileName)) {
      // Set excel file name
      properties.setProperty("file", fileName);
    } else if (!OsUtil.isEmpty(connection.getProperty("URI"))) {
      // URI is not empty, so store it in the file name.
      fileUri = connection.getProperty("URI");
      AccessType accessType = UriAccess.getAccessType(fileUri, connection);

      if (accessType == AccessType.UNKNOWN) {
        throw ExceptionFactory.create("ExecuteOperationException",
            OsUtil.format(
                "The value \"{0}\" is not supported in the URI.",
                new String[] { fileUri }),
            new Object[0]);
      } else {
        properties.setProperty("URI", fileUri);

        // A remote file is downloaded into a local temporary .xlsx, and "file" points at that
        // copy.
        if (accessType != AccessType.LOCAL_FILE) {
          // Download file from remote server
          fileName = downloadFile(properties);
        } else {
          // strip the file:// for the file property
          if (fileUri.contains("://")) {
            fileName = fileUri.substring("file://".length());
          } else {
            fileName = fileUri;
          }
        }
        properties.setProperty("file", fileName);
      }
    }

    // Verify we have a path.
    if (OsUtil.isEmpty(fileName)) {
      throw ExceptionFactory.create("ExecuteOperationException",
        "You must specify an Excel file: Set the URI property to an .xlsx file.",
        new Object[0]);
    }

    String allowFormula = connection.getProperty("AllowFormula");
    if (!OsUtil.isEmpty(allowFormula)) {
      properties.setProperty("AllowFormula", allowFormula);
    }

    String crossSheetRefs = connection.getProperty("HasCrossSheetReferences");
    if (!OsUtil.isEmpty(crossSheetRefs)) {
      properties.setProperty("HasCrossSheetReferences", crossSheetRefs);
    }

    String logFile = connection.getProperty("LogFile");
    if (!OsUtil.isEmpty(logFile)) {
      properties.setProperty("LogFile", logFile);
    }

    // Only a true value is passed on. False leaves ReadOnly unset.
    boolean readOnly = OsUtil.toBoolean(connection.getProperty("ReadOnly"), false);
    if (readOnly) {
      properties.setProperty("ReadOnly", "true");
    }

    // CloseFile is false while changes are buffered
    boolean bufferChanges = OsUtil.toBoolean(connection.getProperty("BufferChanges"), true);
    if (bufferChanges) {
      properties.setProperty("CloseFile", "false");
    }
    else
    {
      properties.setProperty("CloseFile", "true");
    }

    String userConnection = connection.getProperty("_userconnection");
    if (!OsUtil.isEmpty(userConnection)) {
        properties.setProperty("ConnectionId", userConnection);
    }

    String pageSize = connection.getProperty("PageSize");
    if (!OsUtil.isEmpty(pageSize)) {
    	// PageSize is passed on under the name "Count".
    	properties.setProperty("Count", pageSize);
    }

    String tempDb = connection.getProperty("TempDb");
   	if (!OsUtil.isEmpty(tempDb)) {
    	  properties.setProperty("TempDb", tempDb);
    }

    String emptyValueReadMode = connection.getProperty("EmptyValueMode");
    if (!OsUtil.isEmpty(emptyValueReadMode)) {
    	properties.setProperty("EmptyValueReadMode", emptyValueReadMode);
    }

    String nullValueReadMode = connection.getProperty("NullValueMode");
    if (!OsUtil.isEmpty(nullValueReadMode)) {
    	properties.setProperty("NullValueReadMode", nullValueReadMode);
    }

    boolean showEmptyRows = OsUtil.toBoolean(connection.getProperty("ShowEmptyRows"), false);
    if (showEmptyRows) {
      properties.setProperty("showemptyrows", "true");
    }
    
    String nullValues = connection.getProperty("NullValues");
    if (!OsUtil.isEmpty(nullValues))
    {
      properties.setProperty("nullvalues", nullValues);
    }

    /*
       Build up the "DefineTableName" and "DefineTableValue" properties
       from the soft table names.
    */
    Hashtable<String, String> entries = defineTables(connection, properties);

    // Determine the table (aka sheet) to open from the request's "Table"
    // property, falling back to its "TableName" property. A soft table name
    // is replaced by its defined value.
    tableName = context.getValue("Table");
    // "Table" takes precedence; "TableName" is read only when "Table" is empty.
    if (OsUtil.isEmpty(tableName)) {
      tableName = context.getValue("TableName");
    }
    if (!OsUtil.isEmpty(tableName)) {
      // 1. Make sure table is lowercase
      String tableNameInner = tableName.toLowerCase();
      // 2. Check against table names stored
      if (entries.containsKey(tableNameInner)) {
        // The lookup ignores case because the keys are lowercased. A name that is not defined is
        // passed on in its original case.
        tableName = entries.get(tableNameInner);
      }

      // Set sheet name
      properties.setProperty("sheet", tableName);
    }

    String supportEnhSql = connection.getProperty("SupportEnhancedSQL");
    if (!OsUtil.isEmpty(supportEnhSql)) {
      properties.setProperty("SupportEnhancedSQL", supportEnhSql);
    }

    int sampleDepth = 0;
    /*
     * TypeDetectionScheme specifies the depth of the scan employed in determining the data type for each column.
     * Possible Values:
     *  "" or "none" - do not scan
     *  "rowscan" - scan the depth specified by RowScanDepth
     *  "columnformat" - scan to the end of the column
     */
    String detectionScheme = connection.getProperty("TypeDetectionScheme");
    // A missing or unparsable RowScanDepth is 0, so "rowscan" without a depth scans no rows.
    // "columnformat" uses -1 for the whole column. Scheme names are compared ignoring case, and
    // any other name throws.
    int detectionDepth = OsUtil.toInt(connection.getProperty("RowScanDepth"), 0);
    if (OsUtil.isEmpty(detectionScheme) || detectionScheme.toLowerCase().equals("none")) {
      // no scan, the depth is set to zero
      properties.setProperty("RowScanDepth", "0");
    } else if (detectionScheme.toLowerCase().equals("rowscan")) {
      // sample only detectionDepth rows
      sampleDepth = detectionDepth;
      properties.setProperty("RowScanDepth", sampleDepth + "");
    } else if (detectionScheme.toLowerCase().equals("columnformat")) {
      // sample the whole column
      sampleDepth = -1;
      properties.setProperty("RowScanDepth", sampleDepth + "");
    } else {
      throw new DataException("Excel Exception",
          "Unknown TypeDetectionScheme [" + detectionScheme + "]");
    }

    String emptyTextMode = connection.getProperty("EmptyTextMode");
    if (!OsUtil.isEmpty(emptyTextMode)) {
      properties.setProperty("EmptyTextMode", emptyTextMode);
    }

    String recalculate = connection.getProperty("Recalculate");
    if (!OsUtil.isEmpty(recalculate)) {
      properties.setProperty("Recalculate", recalculate);
    } else {
      // Recalculate defaults to "true" when not configured.
      properties.setProperty("Recalculate", "true");
    }

    // IgnoreCalcError - defaults to false
    String ignoreCalcError = connection.getProperty("IgnoreCalcError");
    if (!OsUtil.isEmpty(ignoreCalcError)) {
      properties.setProperty("IgnoreCalcError", ignoreCalcError);
    } else {
      properties.setProperty("IgnoreCalcError", "false");
    }

    // FormulaExtension - custom formula extensions
    String formulaExtension = connection.getProperty("FormulaExtension");
    if (!OsUtil.isEmpty(formulaExtension)) {
      properties.setProperty("FormulaExtension", formulaExtension);
    }

    String typeDetectionScheme = connection.getProperty("TypeDetectionScheme");
    if (!OsUtil.isEmpty(typeDetectionScheme)) {
      properties.setProperty("TypeDetectionScheme", typeDetectionScheme);
    }

    String rowScanDepth = connection.getProperty("RowScanDepth");
    if (!OsUtil.isEmpty(rowScanDepth) && "rowscan".equalsIgnoreCase(detectionScheme)) {
      properties.setProperty("RowScanDepth", rowScanDepth);
    }

    properties.setProperty("headerlocation", headerLocation(connection));

    String sql = "";
    if (query != null) {
      // Set the criteria.
      if (query.getStatement() != null) {
        sql = sqlBuilder.buildSql(query.getStatement());

        TargetInfo targetInfo = query.getStatement().getTargetInfo();

        String targetName = targetInfo.getTargetName();
        String function = targetInfo.getFunction();

        // If the column metadata or criteria cannot be built, "criteria" stays unset and the
        // request runs unfiltered. Order and limit are still applied.
        try {
          ColumnList columnList = new ColumnList(ColumnMetadata.getColumns(connection, targetName, function, sql));
          String criteria = sqlBuilder.buildCriteria(query.getStatement(), columnList, true);
          if (!OsUtil.isEmpty(criteria)) {
            properties.setProperty("criteria", criteria);
          }
        } catch (Exception e) {
          // the criteria are left out when they cannot be built
        }

        /*
         * Set the sort order and the limit
         */
        String orderBy = sqlBuilder.buildOrderBy(query.getStatement(), true);
        if (!OsUtil.isEmpty(orderBy)) {
          properties.setProperty("OrderBy", orderBy);
        }


        String limit = sqlBuilder.buildLimit(query.getStatement());
        if (!OsUtil.isEmpty(limit)) {
          properties.setProperty("limit", limit);
        }
      }
    }

    // If we are buffering changes open a handle.
    if (bufferChanges == true) {
      // If we have cached the handle use it otherwise open the file.
      String handle = connection.getProperty("_excelFileHandle");

      // The handle is cached on the connection, so later requests reuse the open file instead of
      // opening it again; once it is closed, a new one is opened.
      if (OsUtil.isEmpty(handle) || !WorkbookOperation.handles.containsKey(handle)) {
        HandleReader handleReader = new HandleReader();
        OpenCommand cmd = new OpenCommand();

        // Prepare the output
        ((OperationExecutor) context).execute(cmd, properties, handleReader);

        // Defensive check for an empty handle.
        if (OsUtil.isEmpty(handleReader.handle)) {
          // An empty handle is treated as a failed open rather than cached.
          throw ExceptionFactory.create("ExcelException",
              "The open operation failed.",
              new Object[0]);
        }

        // Add the file handle to the request properties
        properties.setProperty("handle", handleReader.handle);

        // Then cache the file handle.
        try {
          connection.setProperty("_excelFileHandle", handleReader.handle);
        } catch (Exception ex) {
          throw ExceptionFactory.create("ExcelException",
              "The open operation failed.",
              new Object[] { ex });
        }
      } else {
        // We already have a handle. Add the file handle to the request
        // properties
        properties.setProperty("handle", handle);
      }
    }
  }

  /**
   * The soft table names of DefineTables, lowercased, each with its sheet reference. Each used
   * pair is also set in the properties as DefineTableName and DefineTableValue.
   */
  static Hashtable<String, String> defineTables(ConnectionSettings connection,
      PropertyCollection properties) {
    String tableNameSet = connection.getProperty("DefineTables");
    Hashtable<String, String> entries = new Hashtable<String, String>();
    if (!OsUtil.isEmpty(tableNameSet)) // DefineTables
    {
      // split the comma separated definitions
      String[] items = OsUtil.split(tableNameSet, true, ",", true);
      // for all the items given, parse the name=value pairs
      for (int i = 0; i < items.length; i++) {
        String pair = items[i];
        // Only pairs that split into exactly two non-empty parts are used. The sheet reference has
        // '!' turned into '#', so "Sheet1!A1:B5" becomes "Sheet1#A1:B5".
        String[] parts = OsUtil.split(pair, false, "=", true);

        // only well-formed pairs are used
        if (parts.length == 2 && !OsUtil.isEmpty(parts[0]) && !OsUtil.isEmpty(parts[1])) {
          // replace '!' with '#' in the sheet reference
          parts[1] = OsUtil.replace(parts[1], "!", "#");
          // normalize the name and save it to the temp hashtable
          String tableCustomName = parts[0].toLowerCase();
          // Names are lowercased, so a later definition of the same name wins in this lookup. Both
          // definitions are still written as indexed properties.
          entries.put(tableCustomName, parts[1]);

          // fill properties builder
          properties.setIndexedProperty("DefineTableName", tableCustomName, i);
          properties.setIndexedProperty("DefineTableValue", parts[1], i);
        }
      }
    }
    return entries;
  }

  /**
   * The "headerlocation" property from the Header and Orientation definitions: an entry
   * "location=Position&" for each location named, the default one under default_property_key_name.
   */
  static String headerLocation(ConnectionSettings connection) throws DataException {
    // Parsing header and orientation definitions
    String headerDefinition = connection.getProperty("Header");
    // Header defaults to "true", as the property tables and the row operations have it, and
    // Orientation to "vertical".
    if (OsUtil.isEmpty(headerDefinition))
      headerDefinition = "true";
    String orientationDefinition = connection.getProperty("Orientation");
    if (OsUtil.isEmpty(orientationDefinition))
      orientationDefinition = "vertical";

    // Building maps from the header definition
    Hashtable<String, String> headerDefmap = parseOptionMap(headerDefinition);

    // Building maps from the orientation definitions
    Hashtable<String, String> orientDefmap = parseOptionMap(orientationDefinition);

    // Header keys come first, then orientation keys not already listed, all normalized. A location
    // named only in the orientation still gets an entry.
    List headerLocationList = new ArrayList();
    // Collecting locations
    Enumeration headerLocations = headerDefmap.keys();
    while (headerLocations.hasMoreElements()) {
      String currHeaderLocation = (String) headerLocations.nextElement();
      headerLocationList.add(OsUtil.normalizeKey(currHeaderLocation));
    }
    Enumeration orientationLocations = orientDefmap.keys();
    while (orientationLocations.hasMoreElements()) {
      String currOrientationLocation = (String) orientationLocations.nextElement();
      if (!headerLocationList.contains(OsUtil.normalizeKey(currOrientationLocation)))
        headerLocationList.add(OsUtil.normalizeKey(currOrientationLocation));
    }

    // Building location list
    StringBuilder headerLocationValue = new StringBuilder();
    // Every entry ends with "&", including the last.
    int rangeCounter = 0;
    while (rangeCounter < headerLocationList.size()) {
      String currLocation = (String) headerLocationList.get(rangeCounter);
      String currLocationValue = resolveHeaderLocation(currLocation,
          headerDefmap,
          orientDefmap);
      // Building location list format <range>=<Position>
      headerLocationValue.append(OsUtil.formatKey(currLocation)).append("=");
      headerLocationValue.append(currLocationValue);
      headerLocationValue.append("&");
      rangeCounter++;
    }
    return headerLocationValue.toString();
  }

  /**
   * Acts only when the ExcelFile property object is an InputStream. It closes the registered
   * stream under the same hash-code key and then the object itself, ignoring close errors, all
   * under streamLock.
   */
  protected void closeStream() {
    Object excelfile = connection.getPropertyObject("ExcelFile");
    if (excelfile instanceof InputStream) {
      String openKey = excelfile.hashCode() + "";

      synchronized (streamLock) {
        if (openStreams.containsKey(openKey)) {
          InputStream stream = (InputStream) openStreams.get(openKey);
          try {
            stream.close();
          } catch (Exception e) {}
          openStreams.remove(openKey);
        }
        try {
          ((InputStream) excelfile).close();
        } catch (Exception e) {}
      }
    }
  }

  /**
   * Looks up the location's own entry first, then the default entry. A header value that is
   * missing or not boolean counts as true. Header true gives Top, or Left for any orientation
   * other than empty or vertical. Header false gives None, or NoneVertical for other orientations.
   */
  private static String resolveHeaderLocation(String loc,
      Hashtable<String, String> header,
      Hashtable<String, String> orientation) throws DataException {
    String currLoc = "";

    String headerValue = "";
    if (header.containsKey(loc))
      headerValue = header.get(loc);
    else if (header.containsKey(defaultKeyName))
      headerValue = header.get(defaultKeyName);

    String orientValue = "";
    if (orientation.containsKey(loc))
      orientValue = orientation.get(loc);
    else if (orientation.containsKey(defaultKeyName))
      orientValue = orientation.get(defaultKeyName);

    if (OsUtil.toBoolean(headerValue, true)) {
      if (OsUtil.isEmpty(orientValue) || OsUtil.equalsIgnoreCase(orientValue, "vertical"))
        currLoc = "Top";
      else
        currLoc = "Left";
    } else {
      if (OsUtil.isEmpty(orientValue) || OsUtil.equalsIgnoreCase(orientValue, "vertical"))
        currLoc = "None";
      else
        currLoc = "NoneVertical";
    }
    return currLoc;
  }

  /**
   * Parses "key=value" items separated by commas. For example, "Sheet1=true,false" gives
   * {normalized Sheet1: "true", default: "false"}. A bare value sets the default entry, and a
   * later bare value overwrites it. Items with any other number of parts are ignored.
   */
  private static Hashtable<String, String> parseOptionMap(String inputOptions) {
    Hashtable<String, String> optionMap = new Hashtable<String, String>();

    if (!OsUtil.isEmpty(inputOptions)) {
      String[] defList = OsUtil.splitByChar(inputOptions, true, ',', true, true);
      // A null list yields an empty map
      if (defList != null) {
        for (int i = 0; i < defList.length; i++) {
          String[] defFrags = OsUtil.splitByChar(defList[i], true, '=', true, true);
          if (defFrags != null) {
            if (defFrags.length == 1) {
              optionMap.put(defaultKeyName, defFrags[0]);
            } else if (defFrags.length == 2) {
              String currentKey = OsUtil.normalizeKey(defFrags[0]);
              optionMap.put(currentKey, defFrags[1]);
            }
          }
        }
      }
    }

    return optionMap;
  }


  /**
   * Download the remote stream to a temporary file and returns the temporary file path.
   * @param args the request properties copied into the download request
   * @return temporary filename
   * @throws DataException if the download fails
   */
  private String downloadFile(PropertyCollection args) throws DataException {
    String tmpfile = null;
    try {
      // check, if we handled that file already
      String lastTmp = (String) ContextCache.get(context, "TemporaryExcelFile");
      if (OsUtil.isEmpty(lastTmp)) {
        // download the file
        RowParams copy = context.newParams();

        boolean transferV2 = false;

        // check uri specific parts of args
        OsUtil.copyParams((RowParams) args, copy, transferV2);

        ColumnMetadata.applyConversions(copy, connection);
        TransferSettings.apply(context, copy, connection);
        TransferRequest request = new TransferRequest(context, copy);
        // create a temp file on the local disk
        String tempDir = OsUtil.getTempDirectory();
        // A unique id keeps concurrent downloads in the temp directory from sharing a file.
        tmpfile = OsUtil.newGuid() + ".xlsx";
        tmpfile = OsUtil.combinePath(tempDir, tmpfile);
        // and direct the request to write into it
        FileDestination dstStream = new FileDestination(tmpfile, transferV2);
        request.setDestination(dstStream);
        TransferApi api = ApiFactory.getInstance().createApi(request);
        // add handler specific to copy operation
        CopyHandler copyMethodHandler = new CopyHandler(request.getSource(),
            request.getTarget());
        api.addHandler(copyMethodHandler);
        // execute the call
        api.execute();
        ContextCache.put(context, "TemporaryExcelFile", tmpfile);
      } else
        // keep the original file
        tmpfile = lastTmp;
      return tmpfile;
    } catch (Exception e) {
      // Every failure, including cache and transfer setup, is reported as a download failure with
      // the underlying message.
      throw ExceptionFactory.create("ExecuteOperationException",
          "Downloading the excel file failed. Error: {0}",
          new Object[] { OsUtil.getMessage(e) });
    }
  }
}
