package ZendeLia;

import java.util.Vector;

/**
 * Client for the Drive v3 REST API. Results are kept in the Vector collections, and the matching
 * DriveEventListener callback fires for each parsed item. The constant families overlap in value:
 * DR_ROLE_*, DR_GT_* and the DR_* restriction flags share small integers, so a value alone does
 * not show its family. DC_* and the DR_* restriction constants are single bits combined with OR.
 */
public class GoogleDriveClient extends ApiClientBase implements
  DriveEventListener
{
  /** Lists resources from the "user" corpus. */
  public static final int LR_SCOPE_MY_DRIVE = 0;
  
  /** Lists resources from the "domain" corpus. */
  public static final int LR_SCOPE_WORKSPACE = 1;
  
  /**
  * Lists resources from the "drive" corpus, which is the shared drive
  * set in SharedDriveId.
  */
  public static final int LR_SCOPE_SHARED_DRIVE = 2;
  
  /** Lists resources from the "allDrives" corpus. */
  public static final int LR_SCOPE_ALL_DRIVES = 3;
  
  /** Lists both files and folders. */
  public static final int LR_MODE_ALL = 0;
  
  /** Indicates that only non-folder resources should be returned. */
  public static final int LR_MODE_FILES_ONLY = 1;
  
  /** Indicates that only folders should be returned. */
  public static final int LR_MODE_FOLDERS_ONLY = 2;
  
  /** The "reader" role. */
  public static final int DR_ROLE_READER = 0;
  
  /** The "commenter" role. */
  public static final int DR_ROLE_COMMENTER = 1;
  
  /** The "writer" role. */
  public static final int DR_ROLE_WRITER = 2;
  
  /** The "owner" role. */
  public static final int DR_ROLE_OWNER = 3;
  
  /** The "fileOrganizer" role. */
  public static final int DR_ROLE_FILE_ORGANIZER = 4;
  
  /** The "organizer" role. */
  public static final int DR_ROLE_ORGANIZER = 5;
  
  /** Grants access to a single user, identified by email address. */
  public static final int DR_GT_USER = 0;
  
  /** Grants access to a group, identified by email address. */
  public static final int DR_GT_GROUP = 1;
  
  /** Grants access to all users of a domain. */
  public static final int DR_GT_DOMAIN = 2;
  
  /** Grants access to anyone. */
  public static final int DR_GT_ANYONE = 3;
  
  /** The change type reported for a shared drive ("drive"). */
  public static final int EC_DRIVE_CHANGED = 1;
  
  /** The change type reported for any other change. */
  public static final int EC_FILE_CHANGED = 0;

  /** The "canAddChildren" capability. */
  public static final int DC_CAN_ADD_CHILDREN = 0x0001;
  
  /** The "canComment" capability. */
  public static final int DC_CAN_COMMENT = 0x0020;
  
  /** The "canCopy" capability. */
  public static final int DC_CAN_COPY = 0x0040;
  
  /** The "canDeleteChildren" capability. */
  public static final int DC_CAN_DELETE_CHILDREN = 0x0080;
  
  /** The "canDeleteDrive" capability. */
  public static final int DC_CAN_DELETE_DRIVE = 0x0100;
  
  /** The "canDownload" capability. */
  public static final int DC_CAN_DOWNLOAD = 0x0200;
  
  /** The "canEdit" capability. */
  public static final int DC_CAN_EDIT = 0x0400;
  
  /** The "canChangeCopyRequiresWriterPermissionRestriction" capability. */
  public static final int DC_CAN_CHANGE_COPY_REQUIRES_WRITER_PERMISSION = 
    0x0002;
  
  /** The "canChangeDomainUsersOnlyRestriction" capability. */
  public static final int DC_CAN_CHANGE_DOMAIN_USERS_ONLY = 0x0004;
  
  /** The "canChangeDriveBackground" capability. */
  public static final int DC_CAN_CHANGE_DRIVE_BACKGROUND = 0x0008;
  
  /** The "canChangeDriveMembersOnlyRestriction" capability. */
  public static final int DC_CAN_CHANGE_DRIVE_MEMBERS_ONLY = 0x0010;
  
  /** The "canListChildren" capability. */
  public static final int DC_CAN_LIST_CHILDREN = 0x0800;
  
  /** The "canManageMembers" capability. */
  public static final int DC_CAN_MANAGE_MEMBERS = 0x1000;
  
  /** The "canReadRevisions" capability. */
  public static final int DC_CAN_READ_REVISIONS = 0x2000;
  
  /** The "canRename" capability. */
  public static final int DC_CAN_RENAME = 0x4000;
  
  /** The "canRenameDrive" capability. */
  public static final int DC_CAN_RENAME_DRIVE = 0x8000;
  
  /** The "canShare" capability. */
  public static final int DC_CAN_SHARE = 0x10000;
  
  /** The "canTrashChildren" capability. */
  public static final int DC_CAN_TRASH_CHILDREN = 0x20000;
  
  /** The "adminManagedRestrictions" restriction. */
  public static final int DR_ADMIN_MANAGED_RESTRICTIONS = 0x0001;
  
  /** The "copyRequiresWriterPermission" restriction. */
  public static final int DR_COPY_REQUIRES_WRITER_PERMISSION = 0x0002;
  
  /** The "domainUsersOnly" restriction. */
  public static final int DR_DOMAIN_USERS_ONLY = 0x0004;
  
  /** The "driveMembersOnly" restriction. */
  public static final int DR_DRIVE_MEMBERS_ONLY = 0x0008;
  
  private UserInfo userInfo = new UserInfo();
  private Vector changes = new Vector();
  private Vector searchFiles = new Vector();
  
  private Vector permissions = new Vector();
  private Vector searchQueries = new Vector();
  private Vector files = new Vector();
  private Vector sharedDrives = new Vector();

  /**
   * Each listing keeps its own page token. An empty token starts at the first page.
   */
  private TextBuffer changesPageToken = new TextBuffer();
  private TextBuffer filesPageToken = new TextBuffer();
  private TextBuffer docsExportFormat = new TextBuffer();
  private TextBuffer drawingsExportFormat = new TextBuffer();
  private TextBuffer sheetsExportFormat = new TextBuffer();
  private TextBuffer slidesExportFormat = new TextBuffer();
  private boolean includeFolderProperties;
  private boolean includeItemsFromAllDrives;
  private int listResourcesMode;
  private int listResourcesScope;
  private int maxPermissionResults;
  private int maxResults;
  private int maxSharedDriveResults;
  private TextBuffer startPageToken = new TextBuffer();
  private TextBuffer permissionsPageToken = new TextBuffer();
  /**
   * Holds upload data, and also receives downloads, exports and custom request responses.
   */
  private ByteChunk uploadContent = new ByteChunk();
  private TextBuffer searchPageToken = new TextBuffer();
  private TextBuffer uploadUrl = new TextBuffer();
  private boolean searchIncomplete;
  private TextBuffer sharedDriveId = new TextBuffer();
  private TextBuffer drivesPageToken = new TextBuffer();
  private boolean transferOwnership;
  private boolean useDomainAdminAccess;   
 
  private DriveEventListener listener = null;
  private TextBuffer hostName = new TextBuffer();
  /**
   * uploading makes buildUrl skip HostName. exporting makes endRequest keep state between the two
   * export requests.
   */
  private boolean uploading;
  private boolean exporting;
  /** The total length of the chunked upload in progress, for the Content-Range of each piece. */
  private long uploadLength;
  
  public GoogleDriveClient(
    Object clientEventListener,
    Object dataStoreInstance)
  {
    super(clientEventListener, dataStoreInstance);

    // Only a listener that implements DriveEventListener receives Drive events. Any other object
    // is still passed to the base class, and Drive events are then dropped.
    if (clientEventListener instanceof DriveEventListener)
    {
      listener = (DriveEventListener)clientEventListener;
    }
    
    initialize();
  }
  
  /**
   * Shared by the constructor and reset, so every setting returns to the same defaults. The
   * listener is not touched here.
   */
  private void initialize()
  {
    // AppConfig defaults    
    uploading = false;
    includeFolderProperties = false;
    // Items from all drives are included by default.
    includeItemsFromAllDrives = true;
    listResourcesMode = LR_MODE_ALL;
    listResourcesScope = LR_SCOPE_MY_DRIVE;
    // -1 means no pageSize parameter is sent, leaving the page size to the service.
    maxPermissionResults = -1;
    maxResults = -1;
    maxSharedDriveResults = -1;
    searchIncomplete = false;
    exporting = false;
    transferOwnership = false;
    useDomainAdminAccess = false;  

    setContentType("application/json");
    
    userInfo.clear();
    changes.clear();
    searchFiles.clear();
    changesPageToken.clear();
    filesPageToken.clear();
    docsExportFormat.setValue("docx");
    drawingsExportFormat.setValue("png");
    sheetsExportFormat.setValue("xlsx");
    slidesExportFormat.setValue("pptx");
    hostName.setValue("https://www.googleapis.com");    
    startPageToken.clear();
    permissions.clear();
    permissionsPageToken.clear();
    searchQueries.clear();
    files.clear();
    uploadContent.clear();
    searchPageToken.clear();
    uploadUrl.clear();
    sharedDriveId.clear();
    sharedDrives.clear();
    drivesPageToken.clear();
  }
    
  /**
  * Contains key and quota information associated with the current user.
  *
  * @return A UserInfo instance.
  */
  public UserInfo getUserInfo()
  {
    return userInfo;
  }
  
  /**
  * Gets the page token of the change to get after this one.
  *
  * @return The change page token.
  */
  public String getChangesPageToken()
  {
    return changesPageToken.getValue();
  }

  /**
  * Sets the page token of the change to get after this one. Setting a
  * non-empty value clears StartPageToken.
  *
  * @param value The change page token.
  */
  public void setChangesPageToken(String value)
  {
    // Setting either token to a non-empty value clears the other, so at most one is ever
    // non-empty. The clearing call passes an empty string, which skips this branch, so
    // setChangesPageToken and setStartPageToken never recurse more than one level.
    if (lengthOf(value) > 0)
    {
      if (lengthOf(getStartPageToken()) > 0)
      {
        setStartPageToken("");
      }
    }
    
    changesPageToken.setValue(value);
  }

  /**
  * Gets the page token used when fetching the next page of 
  * ListFilesInFolders results.
  *
  * @return A page token for the files akin to ChangesPageToken.
  */
  public String getFilesPageToken()
  {
    return filesPageToken.getValue();
  }

  /**
  * Sets the page token used when fetching the next page of 
  * ListFilesInFolders results.
  *
  * @param value A page token for the files akin to ChangesPageToken.
  */
  public void setFilesPageToken(String value)
  {
    filesPageToken.setValue(value);
  }
  
  /**
  * Contains the list of DriveChange objects returned by ListChanges.
  *
  * @return A list of DriveChange objects.
  */
  public Vector getChanges()
  {
    return changes;
  }
  
  /**
  * Gets the list of DriveFile objects returned by ListFilesInFolders.
  *
  * @return A list of DriveFile objects.
  */
  public Vector getSearchFiles()
  {
    return searchFiles;
  }

  /**
  * Gets the type of resource for which the ListFiles and ListFilesInFolders 
  * methods will return results.
  *
  * @return The operation mode.
  */
  public int getListResourcesMode()
  {
    return listResourcesMode;
  }
  
  /**
  * Sets the type of resource for which the ListFiles and ListFilesInFolders 
  * methods will return results.
  *
  * @param value The operation mode.
  */
  public void setListResourcesMode(int value)
  {
    if (value < LR_MODE_ALL || value > LR_MODE_FOLDERS_ONLY)
    {
      throw new CoderException(
        202, 
        "ListResourcesMode must be set to 0, 1, or 2.");
    }
    
    listResourcesMode = value;
  }
 
 /**
  * Gets the scope for the ListFiles and ListFilesInFolders methods.
  *
  * @return The scope for the ListFiles and ListFilesInFolders methods.
  */
  public int getListResourcesScope()
  {
    return listResourcesScope;
  }
 
  /**
  * Sets the scope for the ListFiles and ListFilesInFolders methods.
  *
  * @param value The scope type for the ListFiles and ListFilesInFolders
  * methods.
  */
  public void setListResourcesScope(int value)
  {
    if (value < LR_SCOPE_MY_DRIVE || value > LR_SCOPE_ALL_DRIVES)
    {
      throw new CoderException(
        202, 
        "ListResourcesScope must be set to 0, 1, 2, or 3.");
    }
    
    listResourcesScope = value;
  }
 
  /**
  * Gets the maximum number of permissions to return per page when fetching
  * a list of permissions.
  *
  * @return The maximum number of permissions to return per page.
  */
  public int getMaxPermissionResults()
  {
    return maxPermissionResults;
  }
 
  /**
  * Sets the maximum number of permissions to return per page when fetching
  * a list of permissions.
  *
  * @param value The maximum number of permissions to return per page. Set
  * to -1 to retrieve the service's default number of permissions per page.
  */
  public void setMaxPermissionResults(int value)
  {
    // -1 leaves pageSize out of the request. Otherwise 1 to 100 are accepted, and 0 or 101 throws.
    if (value != -1)
    {
      if (value < 1 || value > 100)
      {
        throw new CoderException(
          202, 
          "Valid values for MaxPermissionResults are -1 or 1-100 " +
            "(inclusive).");
      }
    }
    
    maxPermissionResults = value;
  }
 
  /**
  * Gets the maximum number of results to return per page when fetching
  * a list of files or folders.
  *
  * @return The maximum number of results to return per page, or -1 for
  * the service's default number of results per page.
  */
  public int getMaxResults()
  {
    return maxResults;
  }
 
  /**
  * Sets the maximum number of results to return per page when fetching
  * a list of files or folders.
  *
  * @param value The maximum number of results to return per page. Set
  * to -1 to retrieve the service's default number of results per page.
  */
  public void setMaxResults(int value)
  {
    // Example: 1000 is accepted, while 0 and 1001 throw.
    if (value != -1)
    {
      if (value < 1 || value > 1000)
      {
        throw new CoderException(
          202, 
          "Valid values for MaxResults are -1 or 1-1000 " +
            "(inclusive).");
      }
    }
    
    maxResults = value;
  }
 
  /**
  * Gets the maximum number of shared drives to return per page when fetching
  * a list of shared drives.
  *
  * @return The maximum number of shared drives to return per page.
  */
  public int getMaxSharedDriveResults()
  {
    return maxSharedDriveResults;
  }
 
  /**
  * Sets the maximum number of shared drives to return per page when fetching
  * a list of shared drives.
  *
  * @param value The maximum number of shared drives to return per page. Set
  * to -1 to retrieve the service's default number of shared drives per page.
  */
  public void setMaxSharedDriveResults(int value)
  {
    if (value != -1)
    {
      if (value < 1 || value > 100)
      {
        throw new CoderException(
          202, 
          "Valid values for MaxSharedDriveResults are -1 or 1-100 " +
            "(inclusive).");
      }
    }
    
    maxSharedDriveResults = value;
  }
 
  /**
  * Gets the page token that is used in place of ChangesPageToken to get 
  * the first change.
  *
  * @return The starting page token.
  */
  public String getStartPageToken()
  {
    return startPageToken.getValue();
  }
  
  /**
  * Sets the page token that is used in place of ChangesPageToken to get 
  * the first change. Setting a non-empty value clears ChangesPageToken.
  *
  * @param value The starting page token.
  */
  public void setStartPageToken(String value)
  {
    if (lengthOf(value) > 0)
    {
      if (lengthOf(getChangesPageToken()) > 0)
      {
        setChangesPageToken("");
      }
    }
    
    startPageToken.setValue(value);
  }
  
  /**
  * Gets the page token used when fetching additional permissions associated
  * with a particular file, folder, or shared drive.
  *
  * @return A page token for the permissions akin to ChangesPageToken.
  */
  public String getPermissionsPageToken()
  {
    return permissionsPageToken.getValue();
  }

  /**
  * Sets the page token used when fetching additional permissions associated
  * with a particular file, folder, or shared drive.
  *
  * @param value A page token for the permissions akin to ChangesPageToken.
  */
  public void setPermissionsPageToken(String value)
  {
    permissionsPageToken.setValue(value);
  }
  
  /**
  * Contains a list of DrivePermission objects that are sent by 
  * ApplyPermissions, or that were obtained by GetPermission or 
  * ListFilePermissions.
  *
  * @return A list of DrivePermission objects.
  */
  public Vector getPermissions()
  {
    return permissions;
  }
  
  /**
  * Contains a list of QueryParam objects that are added to the query
  * parameters of the requests.
  *
  * @return A list of search QueryParam objects.
  */
  public Vector getSearchQueries()
  {
    return searchQueries;
  }

  /**
  * Gets the content used for uploads, or received by downloads.
  *
  * @return The content bytes.
  */
  public byte[] getUploadContent()
  {
    return uploadContent.getBytes();
  }
  
  /**
  * Sets the content used for uploads.
  *
  * @param value The content bytes.
  */
  public void setUploadContent(byte[] value)
  {
    uploadContent.setBytes(value);
  }

  /**
  * Gets the page token used when fetching additional ListFiles results.
  *
  * @return A page token for the search results akin to ChangesPageToken.
  */
  public String getSearchPageToken()
  {
    return searchPageToken.getValue();
  }

  /**
  * Sets the page token used when fetching additional ListFiles results.
  *
  * @param value A page token for the search results akin to ChangesPageToken.
  */
  public void setSearchPageToken(String value)
  {
    searchPageToken.setValue(value);
  }
  
  /**
  * Contains a list of DriveFile objects.
  *
  * @return A list of DriveFile objects.
  */
  public Vector getFiles()
  {
    return files;
  }

  /**
  * Gets the URL of the upload session used by ResumeUpload.
  *
  * @return The URL to continue uploading to.
  */
  public String getUploadUrl()
  {
    return uploadUrl.getValue();
  }

  /**
  * Sets the URL of the upload session used by ResumeUpload.
  *
  * @param value The URL to continue uploading to.
  */
  public void setUploadUrl(String value)
  {
    uploadUrl.setValue(value);
  }
 
  /**
  * Gets the ID of the shared drive for operations with a corpus scope of
  * 2 (shared drive).
  *
  * @return The shared drive identifier.
  */
  public String getSharedDriveId()
  {
    return sharedDriveId.getValue();
  }

  /**
  * Sets the ID of the shared drive for operations with a corpus scope of
  * 2 (shared drive).
  *
  * @param value The shared drive identifier.
  */
  public void setSharedDriveId(String value)
  {
    sharedDriveId.setValue(value);
  }

  /**
  * Gets the page token used when fetching additional shared drives.
  *
  * @return A page token for the shared drives akin to ChangesPageToken.
  */
  public String getDrivesPageToken()
  {
    return drivesPageToken.getValue();
  }

  /**
  * Sets the page token used when fetching additional shared drives.
  *
  * @param value A page token for the shared drives akin to ChangesPageToken.
  */
  public void setDrivesPageToken(String value)
  {
    drivesPageToken.setValue(value);
  }
  
  /**
  * Contains a list of SharedDrive resources.
  *
  * @return A list of SharedDrive resources.
  */
  public Vector getSharedDrives()
  {
    return sharedDrives;
  }

  /**
  * Resets the client and restores the default settings.
  */
  @Override
  public void reset()
  {
    super.reset();
    initialize();
  }

  /**
  * Gets or sets an AppConfig key value.
  *
  * @param configKey The key for which a setting will be retrieved or configured.
  *
  * @return The key value when the key is read; otherwise an empty 
  * string ("") is returned.
  */
  @Override
  protected String handleParameter(ConfigKey configKey)
    throws CoderException
  {
    // Each branch that stores a value falls through to the final empty-string return. Names not
    // listed here go to the base class.
    if (configKey.is("DocsExportFormat"))
    {
      if (configKey.isGet())
      {
        return docsExportFormat.getValue();
      }
      
      docsExportFormat.setValue(configKey.getValue());
    }
    else 
    if (configKey.is("DrawingsExportFormat"))
    {
      if (configKey.isGet())
      {
        return drawingsExportFormat.getValue();
      }
        
      drawingsExportFormat.setValue(configKey.getValue());
    }
    else
    if (configKey.is("HostName"))
    {
      if (configKey.isGet())
      {
        return hostName.getValue();
      }
        
      hostName.setValue(configKey.getValue());
    }
    else
    if (configKey.is("IconLink") && configKey.isGet())
    {
      int index = configKey.getIndex();
      
      if (index < 0 || index >= files.size())
      {
        throw new CoderException(
          605, 
          "Invalid index.");
      }
        
      return ((DriveFile)files.get(index)).getIconLink();
    }
    else
    if (configKey.is("IncludeFolderProperties"))
    {
      if (configKey.isGet())
      {
        return includeFolderProperties ? "True" : "False";
      }
        
      includeFolderProperties = configKey.getBooleanValue(); 
    }
    else
    if (configKey.is("IncludeItemsFromAllDrives"))
    {
      if (configKey.isGet())
      {
        return includeItemsFromAllDrives ? "True" : "False";
      }
        
      includeItemsFromAllDrives = configKey.getBooleanValue();
    }
    else
    if (configKey.is("ListResourcesMode"))
    {
      if (configKey.isGet())
      {
        return "" + getListResourcesMode();
      }
        
      // The ListResources and Max settings go through their setters so that range checks apply.
      // Export formats and HostName are stored without checks.
      setListResourcesMode(configKey.getIntValue());
    }
    else
    if (configKey.is("ListResourcesScope"))
    {
      if (configKey.isGet())
      {
        return "" + getListResourcesScope();
      }
        
      setListResourcesScope(configKey.getIntValue());
    }
    else
    if (configKey.is("MaxPermissionResults"))
    {
      if (configKey.isGet())
      {
        return "" + getMaxPermissionResults();
      }
        
      setMaxPermissionResults(configKey.getIntValue());
    }
    else 
    if (configKey.is("MaxResults"))
    {
      if (configKey.isGet())
      {
        return "" + getMaxResults();
      }
        
      setMaxResults(configKey.getIntValue());
    }
    else 
    if (configKey.is("MaxSharedDriveResults"))
    {
      if (configKey.isGet())
      {
        return "" + getMaxSharedDriveResults();
      }
        
      setMaxSharedDriveResults(configKey.getIntValue());
    }
    else
    if (configKey.is("NormalizedFileName") && configKey.isGet())
    {
      int index = configKey.getIndex();
      
      if (index < 0 || index >= files.size())
      {
        throw new CoderException(
          605, 
          "Invalid index.");
      }
        
      TextBuffer result = new TextBuffer();
      appendNormalizedFileName((DriveFile)files.get(index), result);
      return result.getValue();
    }
    else
    if (configKey.is("ResourceKey") && configKey.isGet())
    {
      int index = configKey.getIndex();
      
      if (index < 0 || index >= files.size())
      {
        throw new CoderException(
          605, 
          "Invalid index.");
      }
        
       return ((DriveFile)files.get(index)).getResourceKey();
    }
    else
    if (configKey.is("SearchIncomplete") && configKey.isGet())
    {
      return "" + searchIncomplete;
    }
    else
    if (configKey.is("SharedDriveId"))
    {
      if (configKey.isGet())
      {
        return getSharedDriveId();
      }
        
      setSharedDriveId(configKey.getValue());
    }
    else
    if (configKey.is("SheetsExportFormat"))
    {
      if (configKey.isGet())
      {
        return sheetsExportFormat.getValue();
      }
        
      sheetsExportFormat.setValue(configKey.getValue());
    }
    else 
    if (configKey.is("SlidesExportFormat"))
    {
      if (configKey.isGet())
      {
        return slidesExportFormat.getValue();
      }
        
      slidesExportFormat.setValue(configKey.getValue());
    }
    else 
    if (configKey.is("TransferOwnership"))
    {
      if (configKey.isGet())
      {
        return transferOwnership ? "True" : "False";
      }
        
      transferOwnership = configKey.getBooleanValue();
    }
    else 
    if (configKey.is("UseDomainAdminAccess"))
    {
      if (configKey.isGet())
      {
        return useDomainAdminAccess ? "True" : "False";
      }
        
      useDomainAdminAccess = configKey.getBooleanValue();
    }
    else
    {
      return super.handleParameter(configKey);
    }
    
    // Set requests return an empty string.
    return "";
  }
  
  /**
  * Adds one or more parents to a file or folder.
  *
  * @param fileId The identifier of the file or folder to add parents to.
  * @param parentsToAdd A comma-delimited list of parent Ids.
  */
  public void addParent(String fileId, String parentsToAdd)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);
      
    updateParents(fileId, "", parentsToAdd);
  }

  /**
  * Adds a query parameter to the SearchQueries collection.
  *
  * @param name The query parameter name.
  * @param value The query parameter value.
  */
  public void addSearchQuery(String name, String value)
  {
    // SearchQueries persist until reset and are added to every request whose URL is built by
    // buildUrl, not only to listings. Their q entries are merged into the request's own q by
    // applyQueries.
    addParam(searchQueries, name, value, false);
  }
  
  /**
  * Creates a new permission for the specified user or group on the 
  * specified shared drive.
  *
  * @param sharedDriveId The shared drive identifier.
  * @param role One of the DR_ROLE_* values, except DR_ROLE_OWNER.
  * @param type DR_GT_USER or DR_GT_GROUP.
  * @param emailAddress The email address of a user or group. 
  *
  * @return The newly created permission ID.
  */
  public String createPermissionForEmail(
    String sharedDriveId,
    int role,
    int type,
    String emailAddress)
  {
    requireId(
      sharedDriveId,
      "Must specify a shared drive Id when calling this method.",
      true);
      
    requireValue(
      emailAddress,
      "Must specify an email when calling this method.");

    if (role < DR_ROLE_READER || role > DR_ROLE_ORGANIZER || 
       role == DR_ROLE_OWNER)
    {
      throw new CoderException(
        202, 
        "Invalid role, must be 0, 1, 2, 4, or 5.");
    }

    // Only user and group are allowed, because writePermission sends an email address only for
    // these two types.
    if (type < DR_GT_USER || type > DR_GT_GROUP)
    {
      throw new CoderException(
        202, 
        "Invalid permission type, must be 0 or 1.");
    }
    
    DrivePermission item = new DrivePermission();
    item.setRole(role);
    item.setType(type);
    item.setEmailAddress(emailAddress);
    // 1 marks the permission for creation
    item.setOperation(1);
    
    // writePermission already stores the new id in the item. The same id is read from the response
    // again here for the return value.
    writePermission(
      sharedDriveId,
      item);
      
    selectPath("/json/id");
    return getString();
  }
  
  /**
  * Creates a copy of the specified file.
  *
  * @param fileId The identifier of the resource to be copied.
  * @param name The name to use as the name of the copied item.
  * @param parentIds An optional, comma-delimited list of parent Ids 
  *  to indicate where to place the copied item.
  *
  * @return The identifier of the copied item.
  */
  public String copyFile(String fileId, String name, String parentIds)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);

    requireValue(
      name,
      "Must specify a new name when calling this method.");

    TextBuffer path = new TextBuffer();
    StringList parents = new StringList();

    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);
    path.append("/copy");
    splitList(parentIds, ",", parents);
    addQueryParam("supportsAllDrives", "true");
    
    beginPayload();
    jsonWriter.beginObject();
    writeString("name", name);
    writeList("parents", parents, 2);
    jsonWriter.endObject();
    
    sendRequest(
      path.getValue(), 
      2, 
      jsonWriter.getText());

    selectPath("/json/id");
    return getString();
  }

  /**
  * Creates a folder with the specified name.
  *
  * @param name The name of the new folder.
  * @param parentIds An optional list of folder Ids that indicate
  * where the new folder should be located.
  *
  * @return The resource identifier of the new folder.
  */
  public String createFolder(String name, String parentIds)
  {
    requireValue(
      name,
      "Must specify a name when calling this method.");

    StringList parents = new StringList();
    splitList(parentIds, ",", parents);
    
    // Prepare to create a folder
    addQueryParam("supportsAllDrives", "true");
    beginPayload();
    
    // Create the payload
    jsonWriter.beginObject();
    writeString("kind", "drive#file");
    writeString("name", name);
    writeString("mimeType", "application/vnd.google-apps.folder");
    writeList("parents", parents, 2);

    // Apply folder properties if they exist
    if (includeFolderProperties && files.size() > 0)
    {
      // Only the first Files item is used, and only when IncludeFolderProperties is set. The
      // folder name and parents still come from the arguments.
      DriveFile file = (DriveFile)files.get(0);      
      writeValue("createdTime", file.getCreatedTime(), 2);
      writeValue("description", file.getDescription(), 2);
      writeValue("modifiedTime", file.getModifiedTime(), 2);
      writeValue("starred", file.isStarred() ? "true" : "", 4);
    }
    
    // Send the API request
    jsonWriter.endObject();
    sendRequest(
      "/drive/v3/files",
      2,
      jsonWriter.getText());

    // Parse the new folder identifier
    selectPath("/json/id");
    return getString();
  }

  /**
  * Creates a new shared drive.
  *
  * @param name The name of the shared drive to create.
  * @param requestId A client-generated unique string for the request.
  *
  * @return The ID of the shared drive that was created.
  */
  public String createSharedDrive(String name, String requestId)
  {
    requireValue(
      name,
      "Must specify a name when calling this method.");
        
    requireValue(
      requestId,
      "Must specify a non-empty request Id when calling this method.");
      
    addQueryParam("requestId", requestId);
    
    beginPayload();
    jsonWriter.beginObject();
    writeString("kind", "drive#drive");
    writeString("name", name);
    jsonWriter.endObject();
    
    sendRequest(
      "/drive/v3/drives", 
      2, 
      jsonWriter.getText());

    selectPath("/json/id");
    return getString();
  }

  /**
  * Deletes a file or folder without sending it to the trash.
  *
  * @param fileId The file or folder Id.
  */
  public void deleteFile(String fileId)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);

    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);

    addQueryParam("supportsAllDrives", "true");
    sendRequest(
      path.getValue(), 
      6, 
      "");
  }

  /**
  * Deletes the specified shared drive.
  *
  * @param sharedDriveId The shared drive Id.
  */
  public void deleteSharedDrive(String sharedDriveId)
  {
    requireId(
      sharedDriveId,
      "Must specify a shared drive Id when calling this method.",
      true);

    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/drives");
    path.appendChar('/');
    path.appendEncoded(sharedDriveId);

    sendRequest(
      path.getValue(), 
      6, 
      "");
  }

  /**
  * Downloads a file. Google Workspace documents are exported; when no
  * export MIME type is given, it is chosen from the export format settings.
  *
  * @param fileId The identifier of the file that will be downloaded.
  * @param exportMimeType The MIME type to export to, or an empty string.
  */
  public void downloadFile(String fileId, String exportMimeType)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);
      
    DriveFile file = new DriveFile();
    // All fields are fetched so that the MIME type, resource type and size are known before
    // choosing between export and plain download.
    fetchFile(fileId, "*", file);

    // Resource type 1 marks a folder, as set by parseFile.
    if (file.getResourceType() == 1)
    {
      throw new CoderException(
        607,
        "The specified resource is a folder and cannot be downloaded.");
    }

    TextBuffer exportType = new TextBuffer();
    TextBuffer extension = new TextBuffer();

    exportType.setValue(exportMimeType);
    
    // With no explicit MIME type, Workspace types are mapped through the export format settings.
    // Any other type comes back empty, and the file is downloaded as it is. An explicit MIME type
    // always takes the export path and leaves the extension empty, so LocalFile keeps its name.
    if (exportType.length() == 0)
    {
      exportType.setValue(file.getMimeType());
      applyExportFormat(exportType, extension);
    }
    
    if (exportType.length() > 0)
    {
      if (localFile.length() > 0)
      {
        if (extension.length() > 0)
        {
          // Compared case-insensitively. With extension ".docx", "out.DOCX" is kept and "out"
          // becomes "out.docx", which is then passed to applyLocalFile.
          TextBuffer lowerPath = new TextBuffer();
          TextBuffer lowerExtension = new TextBuffer();
          
          lowerPath.setValue(localFile.getPath());
          lowerExtension.appendBuffer(extension);
          lowerPath.toLowerCase();
          lowerExtension.toLowerCase();
          
          // Add the export extension to the local file name if missing
          if (lowerPath.endsWith(lowerExtension.getValue()) == false)
          {
            localFile.appendPath(extension.getValue());
            applyLocalFile(localFile);
          }
        }
      }
      
      exportFile(fileId, exportType.getValue());
    }
    else
    {
      downloadFileContent(fileId, file.getSize());
    }
  }
  
  /**
  * Permanently deletes all of the current user's trashed files.
  */
  public void emptyTrash()
  {
    TextBuffer path = new TextBuffer();
    path.setValue("/drive/v3/files");
    path.append("/trash");
    sendRequest(
      path.getValue(),
      6,
      ""); 
  }
  
  /**
  * Gets information about the current user along with the current user's drive.
  */
  public void getAboutInfo()
  {
    addQueryParam("fields", "*");

    sendRequest(
      "/drive/v3/about", 
      1, 
      "");

    // Cleared first so that fields missing from the response do not keep values from an earlier
    // call.
    userInfo.clear();
    
    if (hasPath("/json/canCreateDrives"))
    {
      userInfo.setCanCreateDrives(getBoolean());
    }
    
    if (hasPath("/json/storageQuota/usageInDrive"))
    {
      userInfo.setUsageInDrive(getLong());
    }

    if (hasPath("/json/user/emailAddress"))
    {
      userInfo.setEmailAddress(getString());
    }
    
    if (hasPath("/json/user/displayName"))
    {
      userInfo.setDisplayName(getString());
    }
    
    if (hasPath("/json/user/permissionId"))
    {
      userInfo.setPermissionId(getString());
    }
    
    if (hasPath("/json/storageQuota/limit"))
    {
      userInfo.setStorageLimit(getLong());
    }
    
    if (hasPath("/json/storageQuota/usage"))
    {
      userInfo.setStorageUsage(getLong());
    }
    
    if (hasPath("/json/storageQuota/usageInDriveTrash"))
    {
      userInfo.setUsageInDriveTrash(getLong());
    }
  }
  
  /**
  * Gets the starting pageToken for listing future changes.
  */
  public void fetchStartPageToken()
  {
    TextBuffer path = new TextBuffer();

    path.setValue("/drive/v3/changes");
    path.append("/startPageToken");
    
    addQueryParam("supportsAllDrives", "true");
    // driveId is sent whenever SharedDriveId is set, regardless of IncludeItemsFromAllDrives.
    addQueryParamIfSet("driveId", this.sharedDriveId.getValue());
    sendRequest(
      path.getValue(),
      1, 
      "");
    
    selectPath("/json/startPageToken");
    // Storing the token clears ChangesPageToken, so the next listChanges starts from this point.
    setStartPageToken(getString());
  }
  
  /**
  * Gets a permission by Id.
  *
  * @param fileId The identifier of the file, folder, or shared drive.
  * @param permissionId The identifier of the permission.
  */
  public void getPermission(String fileId, String permissionId)
  {
    requireId(
      fileId,
      "Must specify a file, folder, or shared drive Id when " +
        "calling this method.",
      true);
      
    requireId(
      permissionId,
      "Must specify a permission Id when calling this method.",
      true);

    TextBuffer path = new TextBuffer();
    DrivePermission item = new DrivePermission();
    
    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);
    path.append("/permissions/");
    path.appendEncoded(permissionId);

    addQueryParam("supportsAllDrives", "true");
    addQueryParam("fields", "*");
    addQueryParamIf(
      useDomainAdminAccess,
      "useDomainAdminAccess",
      "true");
    sendRequest(
      path.getValue(), 
      1, 
      "");
    parsePermission("/json", item);
    
    // The single result replaces Permissions, and the page token is cleared. A following
    // listFilePermissions then starts from the first page and does not append.
    permissions.clear();
    setPermissionsPageToken("");
    permissions.add(item);
    
    onPermissionChanged(
      item.getId(),
      item.getRole(),
      item.getType(),
      item.getEmailAddress(),
      item.getDomain(),
      item.isAllowFileDiscovery());
  }
    
  /**
  * Gets a list of specified files and folders.
  *
  * @param fileIds The comma-delimited list of resource Ids to retrieve.
  */
  public void getFilesByIds(String fileIds)
  {
    StringList actualFileIds = new StringList();
    splitList(fileIds, ",", actualFileIds);

    try
    {
      // A failing fetch throws out of the loop, leaving Files and SearchPageToken as they were.
      Vector temp = new Vector();
      
      // Fetch files
      for (int i = 0; i < actualFileIds.size(); i++)
      {
        DriveFile file = new DriveFile();
        
        fetchFile(
          actualFileIds.get(i),
          "*",
          file);
        
        temp.add(file);
      }
      
      // Fill the Files collection only after all responses are received.
      files.clear();
      setSearchPageToken("");
      
      for (int i = 0; i < temp.size(); i ++)
      {
        DriveFile item = (DriveFile)temp.get(i);
        
        files.add(item);
        onFileChanged(
          item.getId(),
          item.getName(),
          item.getFullFileExtension(),
          item.getDescription(),
          item.getResourceType(),
          item.getMd5Checksum(),
          item.getCreatedTime(),
          item.getModifiedTime(),
          item.getSize(),
          item.isTrashed());
      }
    }
    finally
    {
      // endRequest runs once after the whole batch, even when a fetch throws.
      endRequest();
    } 
  }
  
  /**
  * Gets a shared drive's metadata by Id.
  *
  * @param sharedDriveId The identifier of the shared drive to retrieve.
  */
  public void getSharedDrive(String sharedDriveId)
  {
    requireId(
      sharedDriveId,
      "Must specify a shared drive Id when calling this method.",
      true);
      
    TextBuffer path = new TextBuffer();
    SharedDrive drive = new SharedDrive();
    
    path.setValue("/drive/v3/drives");
    path.appendChar('/');
    path.appendEncoded(sharedDriveId);

    addQueryParam("fields", "*");
    addQueryParamIf(
      useDomainAdminAccess,
      "useDomainAdminAccess",
      "true");
    sendRequest(
      path.getValue(), 
      1, 
      "");
    parseSharedDrive("/json", drive);
      
    // The single result replaces SharedDrives, and the drives page token is cleared, so a
    // following listing starts over.
    sharedDrives.clear();
    setDrivesPageToken("");
    sharedDrives.add(drive);
    
    onDriveChanged(
      drive.getId(),
      drive.getName(),
      drive.getCreatedTime(),
      drive.isHidden(),
      drive.getCapabilities(),
      drive.getRestrictions());
  }

  /**
  * Queries the upload session at UploadUrl for the offset from which an 
  * interrupted upload can be resumed.
  */
  public void resumeUpload()
  {
    requireValue(
      uploadUrl.getValue(),
      "ResumeURL must be set before calling this method.");
    
    int lastChunkSize = getChunkSize();
    TextBuffer savedHeaders = new TextBuffer();
    TextBuffer customHeaders = new TextBuffer();
    
    savedHeaders.setValue(getOtherHeaders());
    customHeaders.append("Content-Length: 0\r\n");
    customHeaders.append("Content-Range: bytes */*\r\n");
    // Chunk size 0 and these headers apply only to this request. The finally block restores both,
    // including the saved OtherHeaders.
    setChunkSize(0);
    setOtherHeaders(customHeaders.getValue());
    
    try
    {
      // While uploading is true, buildUrl uses UploadUrl as a complete URL without HostName.
      uploading = true;
      
      sendRequest(
        uploadUrl.getValue(),
        5,
        "");
    }
    catch (CoderException e)
    {
      // A 308 response with a Range header is not an error.
      if (getResumeOffset() > 0)
      {
        throw e;
      }
    }
    finally
    {
      setChunkSize(lastChunkSize);
      setOtherHeaders(savedHeaders.getValue());
      uploading = false;
    }
  }

  /**
  * Lists the changes from the current user's drive or a shared drive.
  */
  public void listChanges()
  {
    // With no token at all, a start token is fetched first. This runs before any query parameter
    // of this method is added, so none of them is attached to the token request.
    if (changesPageToken.length() == 0 && startPageToken.length() == 0)
    {
      fetchStartPageToken();
    }
    
    // ChangesPageToken wins over StartPageToken. Because setting one clears the other, only one of
    // them can be non-empty here.
    addQueryParam(
      "pageToken", 
      changesPageToken.length() > 0 ? 
        changesPageToken.getValue() : startPageToken.getValue());
    addQueryParam("supportsAllDrives", "true");
    
    if (includeItemsFromAllDrives)
    {
      addQueryParam("includeItemsFromAllDrives", "true");
      
      addQueryParamIfSet(
        "driveId", 
        sharedDriveId.getValue());
    }
    
    addIntQueryParamIf(
      maxResults != -1,
      "pageSize",
      maxResults);
      
    sendRequest(
      "/drive/v3/changes", 
      1, 
      "");

    // When subsequent pages are retrieved, append
    // to the existing collection.
    if (!appendResults || changesPageToken.length() == 0)
    {
      // The token tested is the one just sent, since it is replaced only below. A listing that
      // began from StartPageToken always clears Changes. Only a continuation page with
      // appendResults set adds to it.
      changes.clear();
    }
    
    parseChanges();

    // nextPageToken takes priority. Storing newStartPageToken clears ChangesPageToken, so the next
    // call starts a fresh listing from that point and clears Changes again.
    if (hasPath("/json/nextPageToken"))
    {
      setChangesPageToken(getString());
    }
    else if (hasPath("/json/newStartPageToken"))
    {
      setStartPageToken(getString());
    }
  }  
  
  /**
  * Lists the resources (files and folders) within one or more specified parent folders.
  *
  * @param folders A comma-delimited list of parent folder identifiers.
  */
  public void listFilesInFolders(String folders)
  {
    StringList actualFolders = new StringList();
    splitList(folders, ",", actualFolders);
    
    // An empty folder list is rejected before any query parameter is added.
    if (actualFolders.size() == 0)
    {
      throw new CoderException(
        604,
        "Must supply at least one folder Id when calling this method.");
    }

    TextBuffer query = new TextBuffer();
    
    // One clause per folder, for example "'a' in parents or 'b' in parents". applyQueries later
    // wraps the whole clause in parentheses, so the "or" terms stay grouped when joined with other
    // q clauses.
    for (int i = 0; i < actualFolders.size(); i++)
    {
      if (i > 0)
      {
        query.append(" or ");
      }
      
      query.appendChar('\'');
      query.append(actualFolders.get(i));
      query.append("' in parents");
    }

    addParam(
      queryParams,
      "q",
      query.getValue(),
      true);
      
    listFilesPage(true);
  }
    
  /**
  * Gets the parent folders of the specified file or folder.
  *
  * @param fileId The file or folder identifier to find the parents for.
  */  
  public void fetchFileParents(String fileId)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);

    DriveFile file = new DriveFile();

    try
    {
      // Request state is reset once and kept across the parents lookup and the getFilesByIds
      // requests. The finally block clears the flag so later calls reset as usual.
      keepRequestState = true;
      resetRequestState();
      
      fetchFile(
        fileId,
        "parents",
        file);
        
      getFilesByIds(file.getParents());
    }
    finally
    {
      keepRequestState = false;
    }
  }
  
  /**
  * Lists the permissions of a file, folder, or shared drive.
  *
  * @param fileId The identifier of the file, folder, or shared drive for
  *  which permissions will be listed.
  */
  public void listFilePermissions(String fileId)
  {
    requireId(
      fileId,
      "Must specify a file, folder, or shared drive Id when " +
        "calling this method.",
      true);
      
    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);
    path.append("/permissions");

    addQueryParam("supportsAllDrives", "true");
    addQueryParam("fields", "*");
    addQueryParamIfSet(
      "pageToken",
      permissionsPageToken.getValue());
    addIntQueryParamIf(
      maxPermissionResults != -1,
      "pageSize",
      maxPermissionResults);
    addQueryParamIf(
      useDomainAdminAccess,
      "useDomainAdminAccess",
      "true");
    sendRequest(
      path.getValue(), 
      1, 
      "");

    // When subsequent pages are retrieved, append
    // to the existing collection.
    if (!appendResults || permissionsPageToken.length() == 0)
    {
      // Cleared unless appendResults is set and the token sent was non-empty. The token is
      // replaced only below.
      permissions.clear();
    }
    
    parsePermissions();
    
    // An empty token after this call marks the last page.
    setPermissionsPageToken(
      hasPath("/json/nextPageToken") ? getString() : "");
  }
  
  /**
  * Lists the user's files.
  */
  public void listFiles()
  {
    listFilesPage(false);
  }

  /**
  * Lists the user's shared drives.
  */
  public void listSharedDrives()
  {
    addQueryParamIfSet(
      "pageToken",
      drivesPageToken.getValue());
    addIntQueryParamIf(
      maxSharedDriveResults != -1,
      "pageSize",
      maxSharedDriveResults);
    addQueryParamIf(
      useDomainAdminAccess,
      "useDomainAdminAccess",
      "true");
      
    addQueryParam("fields", "*");
    sendRequest(
      "/drive/v3/drives", 
      1, 
      "");

    // When subsequent pages are retrieved, append
    // to the existing collection.
    if (!appendResults || drivesPageToken.length() == 0)
    {
      // Same rule as the other listings: the collection is cleared unless a continuation page is
      // being appended.
      sharedDrives.clear();
    }
    
    parseSharedDrives();
    
    setDrivesPageToken(
      hasPath("/json/nextPageToken") ? getString() : "");
  }
    
  /**
  * Moves a file or folder from its current parents to another folder. 
  *
  * @param fileId The identifier of the resource that will be moved.
  * @param targetFolderId The folder to move the resource to.
  */  
  public void moveFile(String fileId, String targetFolderId)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);
      
    DriveFile file = new DriveFile();
    
    try
    {
      keepRequestState = true;
      resetRequestState();
      
      fetchFile(
        fileId,
        "parents",
        file);
      
      // All current parents are removed and targetFolderId is added in one request. When
      // targetFolderId is empty, the file only loses its parents.
      updateParents(
        fileId,
        file.getParents(),
        targetFolderId);
    }
    finally
    {
      keepRequestState = false;
    }
  }
  
  /**
  * Removes one or more parents from a file or folder.
  *
  * @param fileId The identifier of the file or folder to remove parents from.
  * @param parentsToRemove Comma-delimited list of parent Ids.
  */
  public void removeParents(String fileId, String parentsToRemove)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);

    updateParents(fileId, parentsToRemove, "");
  }

  /**
  * Deletes a permission from the identified shared drive.
  *
  * @param sharedDriveId The identifier of the shared drive.
  * @param permissionId The identifier of the permission to delete.
  */  
  public void deletePermission(
    String sharedDriveId, 
    String permissionId)
  {
    requireId(
      sharedDriveId,
      "Must specify a shared drive Id when calling this method.",
      true);
      
    requireId(
      permissionId,
      "Must specify a permission Id when calling this method.",
      true);

    DrivePermission item = new DrivePermission();
    
    // Populate only the required properties; 3 marks it for deletion
    item.setId(permissionId);
    item.setOperation(3);
    
    writePermission(
      sharedDriveId,
      item);
  }

  /**
  * Restores the specified file or folder from the trash.
  *
  * @param fileId The identifier of the file to restore from trash.
  */  
  public void untrashFile(String fileId)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);

    setFileTrashedRequest(fileId, false);
  }

  /**
  * Sends a custom request to the Drive API.
  *
  * @param httpMethod The HTTP method to use.
  * @param requestPath The request path, relative to /drive/v3.
  * @param body The request body.
  */
  public void sendCustomRequest(String httpMethod, String requestPath, String body)
  {
    int method = parseHttpMethod(
      httpMethod,
      1);
    
    if (method != 1 && 
        method != 3 &&
        method != 2 &&
        method != 5 &&
        method != 7 &&
        method != 6)
    {
      throw new CoderException(
        202, 
        "HttpMethod must be GET, HEAD, POST, PUT, PATCH, or DELETE.");
    }

    if (lengthOf(requestPath) == 0)
    {
      throw new CoderException(
        202, 
        "RequestPath must not be empty.");
    }

    TextBuffer path = new TextBuffer();
    
    // Prepare the request path
    path.setValue("/drive/v3");
    
    // charAt(0) is safe after the empty check. "files" and "/files" both become "/drive/v3/files".
    if (requestPath.charAt(0) != '/')
    {
      path.appendChar('/');
    }
    
    path.append(requestPath);
    
    // Send the request
    prepareResponse(false, -1L, false);
    
    sendRawRequest(
      path.getValue(),
      method,
      body,
      false);
      
    // The raw response is kept in uploadContent, so getUploadContent returns it. Text responses
    // are also parsed.
    storeResponse(
      uploadContent,
      false);
    
    // Parse the response
    if (hasResponseText())
    {
      TextBuffer responseText = new TextBuffer();

      getResponseText(responseText);      
      parseResponseText(responseText);
    }    
  }
  
  /**
  * Hides or unhides the specified shared drive.
  *
  * @param sharedDriveId The identifier of the shared drive.
  * @param hide A value indicating whether the shared drive should be 
  *  hidden (true) or unhidden (false).
  */
  public void hideSharedDrive(
    String sharedDriveId,
    boolean hide)
  {
    requireId(
      sharedDriveId,
      "Must specify a shared drive Id when calling this method.",
      true);

    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/drives");
    path.appendChar('/');
    path.appendEncoded(sharedDriveId);
    path.append(hide ? "/hide" : "/unhide");
    
    sendRequest(
      path.getValue(), 
      2, 
      "");
  }

  /**
  * Moves the specified file or folder to the trash.
  *
  * @param fileId The identifier of the resource to be trashed.
  */
  public void trashFile(String fileId)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);
      
    setFileTrashedRequest(fileId, true);
  }

  /**
  * Sends each pending item of the Permissions collection for the 
  * identified file, folder, or shared drive.
  *
  * @param fileId The identifier of the resource the permissions apply to.
  */
  public void applyPermissions(String fileId)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);

    // Request state is reset once and kept for all items. writePermission resets each sent item's
    // operation to 0. After a failure at index i, the earlier items are done, and a new call sends
    // only the failed item and the rest.
    resetRequestState();
    keepRequestState = true;
    
    for (int i = 0; i < permissions.size(); i++)
    {
      DrivePermission p = (DrivePermission)permissions.get(i);
      
      try
      {
        writePermission(
          fileId,
          p);
      }
      catch (Exception ex)
      {
        // The flag is cleared before rethrowing so later requests reset their state again. The new
        // exception keeps the original error code.
        keepRequestState = false;
        TextBuffer message = new TextBuffer();
        
        message.setValue("The following error occurred while processing the Permission item at index ");
        message.appendInt(i);
        message.append(": ");
        message.append(CoderException.describe(ex));
        throw new CoderException(CoderException.errorCode(ex), message.getValue());
      }
    }
    
    keepRequestState = false;
  }

  /**
  * Sends the properties of the matching item of the Files collection
  * to Google Drive.
  *
  * @param fileId The identifier of the file or folder to update.
  */
  public void refreshFile(String fileId)
  {
    requireId(
      fileId,
      "Must specify a resource Id when calling this method.",
      true);
      
    // Only the first Files item with this id is used. Its own name and metadata are sent, and
    // content is sent only if there is upload data.
    DriveFile file = findFileById(fileId);
    
    if (file == null)
    {
      TextBuffer message = new TextBuffer();
      
      message.setValue("Could not find an item in the Resource");
      message.append("s collection property");
      message.append(" with the specified resource Id.");
      
      throw new CoderException(
        604,
        message.getValue());
    }
   
    performUpload("", "", file, true);
  }

  /**
  * Updates a shared drive's name and restrictions.
  *
  * @param sharedDriveId The identifier of the shared drive to update.
  * @param name The name of the shared drive. To leave this value unchanged, 
  * set to an empty string ("").
  * @param setRestrictions An OR-combination of DR_* restriction flags to set.
  * @param unsetRestrictions An OR-combination of DR_* restriction flags to unset.
  */
  public void updateSharedDriveRestrictions(
    String sharedDriveId,
    String name,
    int setRestrictions,
    int unsetRestrictions)
  {
    requireId(
      sharedDriveId,
      "Must specify a shared drive Id when calling this method.",
      true);
      
    // No work to do. 
    if (lengthOf(name) == 0 && setRestrictions == 0 && unsetRestrictions == 0)
    {
      return;
    }
    
    // Only the four restriction bits 0x1 to 0x8 are allowed. For example, 0x10 gives 0x1F, which
    // differs from 0xF.
    if ((setRestrictions | 0xF) != 0xF)
    {
      throw new CoderException(
        202,
        "Invalid flag present in SetRestrictions value.");
    }
    
    if ((unsetRestrictions | 0xF) != 0xF)
    {
      throw new CoderException(
        202,
        "Invalid flag present in UnsetRestrictions value.");
    }
    
    // Example: set 0x3 with unset 0x2 shares bit 0x2 and is rejected.
    if ((setRestrictions & unsetRestrictions) != 0)
    {
      throw new CoderException(
        202,
        "No flag may be present in both SetRestrictions and UnsetRestrictions.");
    }
    
    TextBuffer path = new TextBuffer();
    
    // Prepare the API request path
    path.setValue("/drive/v3/drives");
    path.appendChar('/');
    path.appendEncoded(sharedDriveId);

    // Prepare the administrative level access attribute
    addQueryParamIf(
      useDomainAdminAccess,
      "useDomainAdminAccess",
      "true");
      
    // Apply the payload
    beginPayload();
    jsonWriter.beginObject();
    
    writeValue(
      "name", 
      name, 
      2);

    if (setRestrictions != 0 || unsetRestrictions != 0)
    {
      jsonWriter.writeName("restrictions");
      jsonWriter.beginObject();
      
      // Each flag found in either mask is written: true when it comes from setRestrictions, false
      // when it comes from unsetRestrictions. Flags in neither mask are left out. Example: set 0x1
      // and unset 0x4 write adminManagedRestrictions true and domainUsersOnly false.
      int flags = setRestrictions | unsetRestrictions;
      
      if (hasFlag(flags, DR_ADMIN_MANAGED_RESTRICTIONS))
      {
        writeBoolean(
          "adminManagedRestrictions", 
          hasFlag(setRestrictions, DR_ADMIN_MANAGED_RESTRICTIONS));
      }
      
      if (hasFlag(flags, DR_COPY_REQUIRES_WRITER_PERMISSION))
      {
        writeBoolean(
          "copyRequiresWriterPermission", 
          hasFlag(setRestrictions, DR_COPY_REQUIRES_WRITER_PERMISSION));
      }
      
      if (hasFlag(flags, DR_DOMAIN_USERS_ONLY))
      {
        writeBoolean(
          "domainUsersOnly", 
          hasFlag(setRestrictions, DR_DOMAIN_USERS_ONLY));
      }
      
      if (hasFlag(flags, DR_DRIVE_MEMBERS_ONLY))
      {
        writeBoolean(
          "driveMembersOnly", 
          hasFlag(setRestrictions, DR_DRIVE_MEMBERS_ONLY));
      }
      
      jsonWriter.endObject();
    } 
      
    jsonWriter.endObject();
    
    sendRequest(
      path.getValue(), 
      7, 
      jsonWriter.getText());
  }

  /**
  * Updates the role of a permission.
  *
  * @param sharedDriveId The identifier of the shared drive for which the 
  * permission will be updated.
  * @param permissionId The identifier of the permission.
  * @param permissionRole One of the DR_ROLE_* values, except DR_ROLE_OWNER.
  */  
  public void updatePermissionRole(
    String sharedDriveId,
    String permissionId,
    int permissionRole)
  {
    requireId(
      sharedDriveId,
      "Must specify a shared drive Id when calling this method.",
      true);
      
    requireId(
      permissionId,
      "Must specify a permission Id when calling this method.",
      true);

    if (permissionRole < DR_ROLE_READER || permissionRole > DR_ROLE_ORGANIZER
        || permissionRole == DR_ROLE_OWNER)
    {
      throw new CoderException(
        202, 
        "Invalid role, must be 0, 1, 2, 4, or 5.");
    }

    DrivePermission item = new DrivePermission();

    // Populate only the required properties; 2 marks it for update
    item.setId(permissionId);
    item.setRole(permissionRole);
    item.setOperation(2);
    
    writePermission(
      sharedDriveId,
      item);
  }

  /**
  * Uploads the upload content as a new file. The first item of the Files
  * collection, if any, supplies the remaining file metadata and receives
  * the new identifier.
  *
  * @param name The name of the new resource.
  * @param mimeType The MIME type of the new resource.
  *
  * @return The identifier of the new resource.
  */
  public String uploadFile(
    String name, 
    String mimeType)
  {
    requireValue(
      name,
      "Must specify a file name to use as the new resource name when calling this method.");
      
    // The first Files item, if any, supplies metadata such as description and parents and receives
    // the new id. Without one, only the name and MIME type are sent.
    DriveFile file = (files.size() > 0) ? (DriveFile)files.get(0) : null;
  
    performUpload(name, mimeType, file, false);
    selectPath("/json/id");
    
    if (file != null)
    {
      file.setId(getString());
    }
    
    return getString();
  }
  
  /**
  * Sends the pending create, update, or delete request of a permission.
  *
  * @param fileId The identifier of the file, folder, or shared drive 
  * the permission belongs to.
  * @param item The permission attributes to apply.
  */
  private void writePermission(String fileId, DrivePermission item)
  {
    // Operation codes are 0 for nothing pending, 1 for create, 2 for update and 3 for delete. The
    // code goes back to 0 after a successful send, so sending the same item twice does nothing the
    // second time.
    int operation = item.getOperation();
    
    if (operation == 0)
    {
      return;
    }
    
    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);
    path.append("/permissions");
    
    // Update and delete address an existing permission by its id. Create posts to the permissions
    // collection.
    if (operation >= 2)
    {
      path.appendChar('/');
      path.appendEncoded(item.getId());
    }

    addQueryParam("supportsAllDrives", "true");
    addQueryParamIf(
      useDomainAdminAccess,
      "useDomainAdminAccess",
      "true");
    beginPayload();
    
    // Payload is not required for delete requests.
    if (operation == 1 || operation == 2)
    {
      // transferOwnership is sent only with create and update requests.
      addQueryParamIf(
        transferOwnership,
        "transferOwnership",
        "true");
      
      TextBuffer tempValues = new TextBuffer();
      jsonWriter.beginObject();
      appendRole(item.getRole(), tempValues);
      writeString("role", tempValues.getValue());
      
      if (operation == 1)
      {
        appendGrantType(item.getType(), tempValues);
        writeString("type", tempValues.getValue());

        // User (0) and group (1) are addressed by email address. Domain also writes the domain
        // name. Domain and anyone both carry allowFileDiscovery.
        if (item.getType() <= DR_GT_GROUP)
        {
          writeString(
            "emailAddress", 
            item.getEmailAddress());
        }
        else
        {
          if (item.getType() == DR_GT_DOMAIN)
          {
            writeString(
              "domain", 
              item.getDomain());
          }

          writeBoolean(
            "allowFileDiscovery", 
            item.isAllowFileDiscovery());
        }
      }
      
      jsonWriter.endObject();
    }
    
    int method = 
      operation == 1 ? 2 : 
        operation == 2 ? 7 : 6;

    sendRequest(
      path.getValue(),
      method,
      jsonWriter.getText());
      
    // Reset only after sendRequest returns, so a failed send leaves the item pending.
    item.setOperation(0);
    
    // A created permission takes its id from the response, so later updates or deletes can address
    // it.
    if (operation == 1)
    {
      selectPath("/json/id");
      item.setId(getString());
    }
  }

  /**
  * Builds the JSON metadata payload of a file.
  *
  * @param resourceName The name of the resource.
  * @param mimeType The MIME type of the resource, or an empty string.
  * @param file An object containing the remaining metadata, or null.
  * @param isUpdate If true, indicates that an existing file is updated.
  */
  private void buildFileMetadata(
    String resourceName,
    String mimeType,
    DriveFile file,
    boolean isUpdate)
  {
    beginPayload();
    jsonWriter.beginObject();
    writeString("kind", "drive#file");
    writeString("name", resourceName);
    writeValue(
      "mimeType",
      mimeType,
      2);

    // Apply the remaining properties being uploaded
    if (file != null)
    {
      // Resource type 1 is a folder. The copy restriction field is written only for other
      // resources.
      if (file.getResourceType() != 1)
      {
        writeBoolean(
          "copyRequiresWriterPermission",
          file.getCopyRequiresWriterPermission());
      }
      
      writeValue("description", file.getDescription(), 2);
      writeValue("modifiedTime", file.getModifiedTime(), 2);
      writeBoolean("starred", file.isStarred());
      
      // New files also get the creation time and parents.
      if (isUpdate == false)
      {
        StringList parentList = new StringList();
        
        writeValue("createdTime", file.getCreatedTime(), 2);
        splitList(file.getParents(), ",", parentList);
        writeList("parents", parentList, 2);
      }
      
      // trashed is written only on updates, so refreshFile also applies the item's trash state.
      if (isUpdate)
      {
        writeBoolean("trashed", file.isTrashed());
      }
    }
    
    jsonWriter.endObject();
  }

  /**
  * Downloads the content of the specified file.
  *
  * @param fileId The identifier of the file to download.
  * @param length The expected content length, in bytes.
  */
  private void downloadFileContent(String fileId, long length)
  {
    TextBuffer path = new TextBuffer();
    TextBuffer rangeHeader = new TextBuffer();
    TextBuffer savedHeaders = new TextBuffer();

    // Saved whether or not a Range line is added, because the finally block restores them.
    savedHeaders.setValue(getOtherHeaders());

    try
    {
      path.setValue("/drive/v3/files");
      path.appendChar('/');
      path.appendEncoded(fileId);
      addQueryParam("alt", "media");
      addQueryParam("supportsAllDrives", "true");

      setDownloadMode(true);
      
      // Continue from the resume offset
      if (resumeOffset > 0L)
      {
        // Existing OtherHeaders are kept and separated by CRLF. With resumeOffset 1024, the added
        // line is "Range: bytes=1024-", which requests everything from that byte on.
        rangeHeader.setValue(getOtherHeaders());
        
        if (rangeHeader.length() > 0)
        {
          if (rangeHeader.endsWith("\r\n") == false)
          {
            rangeHeader.append("\r\n");
          }            
        }
        
        rangeHeader.append("Range: bytes=");
        rangeHeader.appendLong(resumeOffset);
        rangeHeader.append("-\r\n");
        setOtherHeaders(rangeHeader.getValue());
      }
      
      prepareDownload(
        true, 
      length);

      sendRawRequest(
        path.getValue(),
        1, 
        "",
        false);
    }    
    finally
    {
      setOtherHeaders(savedHeaders.getValue());
      finishTransfer();
    }

    // storeResponse runs after the finally block, so it is skipped when the request throws.
    storeResponse(
      uploadContent,
      true);
  }

  /**
  * Exports a Google Workspace document to the requested MIME type.
  * 
  * @param fileId The resource ID of the file to export.
  * @param mimeType The MIME type of the format requested for this export.
  */
  private void exportFile(String fileId, String mimeType)
  {
    prepareTransfer();
    TextBuffer path = new TextBuffer();

    try
    {
      path.setValue("/drive/v3/files");
      path.appendChar('/');
      path.appendEncoded(fileId);
      path.append("/export");
      addQueryParam("mimeType", mimeType);
      addQueryParam("supportsAllDrives", "true");
      // Identity encoding keeps the body uncompressed, so the Content-Length of the first response
      // matches the number of bytes the second request delivers.
      addHeader("Range", "bytes=0-");
      addHeader("Accept-Encoding", "identity");
      
      // While exporting is true, the overridden endRequest does nothing. A call to it during the
      // first request therefore leaves the state set up above in place for the second.
      exporting = true;
      
      // The first request only fetches the content length.
      sendRawRequest(
        path.getValue(),
        3,
        "",
        false);        

      exporting = false;

      // The length reported by the first response sizes the download.
      prepareDownload(
        false, 
        parseLong(getResponseHeader("Content-Length")));
        
      sendRawRequest(
        path.getValue(),
        1,
        "",
        false);
    }
    finally
    {
      // Cleared again here in case the first request throws before the flag was reset.
      exporting = false;
      finishTransfer();
    }

    // Without a local file or a download stream, the exported bytes go into uploadContent and are
    // read back through getUploadContent.
    if (localFile.length() == 0 && downloadStream == null)
    {
      readResponseInto(uploadContent);
    }
  }
  
  protected DriveFile findFileById(String fileId)
  {
    // Returns the first item whose id matches, or null when Files has none.
    for (int i = 0; i < files.size(); i ++)
    {
      DriveFile file = (DriveFile)files.get(i);
      
      if (compare(fileId, file.getId()) == 0)
      {
        return file;
      }
    }
    
    return null;
  }
  
  private int parseDriveType(String value)
  {
    // Only "drive" counts as a drive change. Every other value, including an empty one, is a file
    // change.
    return compare(
      value,
      "drive") == 0 ? EC_DRIVE_CHANGED : EC_FILE_CHANGED;
  }
  
  private void appendCorpora(
    int scope,
    TextBuffer output)
  {
    switch (scope)
    {
      case LR_SCOPE_WORKSPACE:
      {
        output.setValue("domain");
        break;
      }
      
      case LR_SCOPE_SHARED_DRIVE:
      {
        output.setValue("drive");
        break;
      }
      
      case LR_SCOPE_ALL_DRIVES:
      {
        output.setValue("allDrives");
        break;
      }
      
      // Scope 0 and any value outside 1 to 3 map to user. The setter keeps the scope within 0 to
      // 3.
      default:
      {
        output.setValue("user");
        break;
      }
    }
  }
  
  /**
  * Builds the file name of a file, with the extension of its export 
  * format appended when the name lacks it.
  *
  * @param file The file to get the name for.
  * @param output Receives the file name.
  */
  private void appendNormalizedFileName(DriveFile file, TextBuffer output)
  {
    TextBuffer exportType = new TextBuffer();
    TextBuffer extension = new TextBuffer();
    
    output.setValue(file.getName());
    exportType.setValue(file.getMimeType());
    
    // Example: the name "Budget" with a spreadsheet MIME type and SheetsExportFormat "xlsx" gives
    // "Budget.xlsx", while "budget.XLSX" is left as it is. Empty names, missing MIME types and
    // non-Workspace files keep the stored name. An invalid export setting throws.
    if (output.length() > 0 && exportType.length() > 0)
    {
      applyExportFormat(exportType, extension);
      
      if (exportType.length() > 0 && extension.length() > 0)
      {
        TextBuffer lowerName = new TextBuffer();
        TextBuffer lowerExtension = new TextBuffer();
        
        lowerName.appendBuffer(output);
        lowerExtension.appendBuffer(extension);
        lowerName.toLowerCase();
        lowerExtension.toLowerCase();
        
        if (lowerName.endsWith(lowerExtension.getValue()) == false)
        {
          output.append(extension.getValue());
        }
      }
    }
  }

  private int parseRole(String role)
  {
    if (compare(role, "organizer") == 0)
    {
      return DR_ROLE_ORGANIZER;
    }
    
    if (compare(role, "fileOrganizer") == 0)
    {
      return DR_ROLE_FILE_ORGANIZER;
    }
    
    if (compare(role, "owner") == 0)
    {
      return DR_ROLE_OWNER;
    }
    
    if (compare(role, "writer") == 0)
    {
      return DR_ROLE_WRITER;
    }
    
    if (compare(role, "commenter") == 0)
    {
      return DR_ROLE_COMMENTER;
    }
    
    // Any unknown or missing role reads as reader.
    return DR_ROLE_READER;
  }

  private void appendRole(int role, TextBuffer output)
  {
    switch (role)
    {
      case DR_ROLE_COMMENTER:
      {
        output.setValue("commenter");
        break;
      }
      
      case DR_ROLE_WRITER:
      {
        output.setValue("writer");
        break;
      }
      
      case DR_ROLE_OWNER:
      {
        output.setValue("owner");
        break;
      }
      
      case DR_ROLE_FILE_ORGANIZER:
      {
        output.setValue("fileOrganizer");
        break;
      }
      
      case DR_ROLE_ORGANIZER:
      {
        output.setValue("organizer");
        break;
      }
      
      // Role numbers outside the known set are sent as reader.
      default:
      {
        output.setValue("reader");
        break;
      }
    }
  }

  private int parseGrantType(String grantType)
  {
    if (compare(grantType, "anyone") == 0)
    {
      return DR_GT_ANYONE;
    }
    
    if (compare(grantType, "domain") == 0)
    {
      return DR_GT_DOMAIN;
    }
    
    if (compare(grantType, "group") == 0)
    {
      return DR_GT_GROUP;
    }
    
    // Anything not recognized, including "user" itself, maps to user.
    return DR_GT_USER;
  }

  private void appendGrantType(int grantType, TextBuffer output)
  {
    switch (grantType)
    {
      case DR_GT_GROUP:
      {
        output.setValue("group");
        break;
      }
      
      case DR_GT_DOMAIN:
      {
        output.setValue("domain");
        break;
      }
      
      case DR_GT_ANYONE:
      {
        output.setValue("anyone");
        break;
      }
      
      // Grant type numbers outside the known set are sent as user.
      default:
      {
        output.setValue("user");
        break;
      }
    }
  }
  
  /**
  * Fetches the metadata of a file from the server, keeping the request
  * state for the request.
  *
  * @param fileId The identifier of the file.
  * @param fieldList A comma-delimited list of field names to fetch.
  * @param file Receives the file metadata.
  */
  protected void loadFile(
    String fileId,
    String fieldList,
    DriveFile file)
  {
    // Resets request state before the fetch and keeps it during the request. The flag is cleared
    // even when the request throws.
    try
    {
      keepRequestState = true;
      resetRequestState();
      fetchFile(fileId, fieldList, file);
    }
    finally
    {
      keepRequestState = false;
    }
  }
  
  private void fetchFile(
    String fileId,
    String fieldList,
    DriveFile file)
  {
    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);

    addQueryParamIfSet(
      "fields",
      fieldList);    
    addQueryParam("supportsAllDrives", "true");
      
    sendRequest(
      path.getValue(), 
      1, 
      "");
        
    parseFile("/json", file);
  }
  
  private void listFilesPage(boolean isFolderList)
  {
    // Scope 2 lists a single shared drive, so SharedDriveId must be set first.
    if (this.listResourcesScope == LR_SCOPE_SHARED_DRIVE 
        && this.sharedDriveId.length() == 0)
    {
      throw new CoderException(
        604,
        "SharedDrive must be set to a valid shared drive Id when "  + 
          "ListResourcesScope is set to 2.");
    }
    
    TextBuffer corpora = new TextBuffer();

    addQueryParam("supportsAllDrives", "true");     
    appendCorpora(listResourcesScope, corpora);
    addQueryParam("corpora", corpora.getValue());

    addQueryParam("fields", "*");
    
    addQueryParamIfSet(
      "pageToken", 
      isFolderList ? filesPageToken.getValue() : searchPageToken.getValue());
    addIntQueryParamIf(
      maxResults != -1,
      "pageSize",
      maxResults);
    
    // The shared drive and all-drives scopes always include items from all drives, whatever
    // IncludeItemsFromAllDrives says.
    addQueryParamIf(
      listResourcesScope >= LR_SCOPE_SHARED_DRIVE ||
        includeItemsFromAllDrives,
        "includeItemsFromAllDrives",
        "true");
    
    addQueryParamIf(
      listResourcesScope == LR_SCOPE_SHARED_DRIVE,
      "driveId", 
      sharedDriveId.getValue());
      
    // The mode filter is added as one more q parameter. applyQueries joins it with any other q
    // using "and".
    if (listResourcesMode == LR_MODE_FILES_ONLY)
    {
      addParam(
        queryParams,
        "q",
        "mimeType != 'application/vnd.google-apps.folder'",
        true);  
    }
    else if (listResourcesMode == LR_MODE_FOLDERS_ONLY)
    {
      addParam(
        queryParams,
        "q",
        "mimeType = 'application/vnd.google-apps.folder'",
        true);  
    }
      
    sendRequest(
      "/drive/v3/files", 
      1, 
      "");

    // When subsequent pages are retrieved, append
    // to the existing collection.
    if (isFolderList)
    {
      // Folder listings fill SearchFiles and ListFiles fills Files, each with its own page token.
      // A collection is cleared unless appendResults is set and the page token sent was non-empty.
      if (!appendResults || filesPageToken.length() == 0)
      {
        searchFiles.clear();
      }
    }
    else if (!appendResults || searchPageToken.length() == 0)
    {
      files.clear();
    }
    
    parseFiles(isFolderList);
    
    if (isFolderList)
    {
      setFilesPageToken(
        hasPath("/json/nextPageToken") ? getString() : "");
    }
    else
    {
      setSearchPageToken(
        hasPath("/json/nextPageToken") ? getString() : "");
    }
    
    // Reset on every page. It is true only when the response reports incompleteSearch as true.
    searchIncomplete = 
      hasPath("/json/incompleteSearch") && getBoolean();
  }
  
  private void updateParents(
    String fileId, 
    String removeParents, 
    String addParents)
  {
    TextBuffer parentsToRemove = new TextBuffer();
    TextBuffer parentsToAdd = new TextBuffer();
    normalizeList(removeParents, ",", parentsToRemove);
    normalizeList(addParents, ",", parentsToAdd);
    
    // Both lists are normalized first. When both end up empty, no request is sent.
    if (parentsToRemove.length() == 0 && parentsToAdd.length() == 0)
    {
      return;
    }
    
    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);

    addQueryParam("supportsAllDrives", "true");     
    addQueryParam("fields", "id,parents");
    addQueryParamIfSet(
      "removeParents", 
      parentsToRemove.getValue());
    addQueryParamIfSet(
      "addParents", 
      parentsToAdd.getValue());
    
    sendRequest(
      path.getValue(), 
      7, 
      "");  
  }
  
  private void parseChanges()
  {
    DriveChange change;
    TextBuffer path = new TextBuffer();
    
    path.setValue("/json/changes");
    selectPath(path.getValue());
    int count = getChildCount();
      
    for (int i = 0; i < count; i++)
    {
      change = new DriveChange();
    
      path.setValue("/json/changes");
      path.append("/[");
      // Array elements are addressed 1-based, for example "/json/changes/[1]" for the first
      // change.
      path.appendInt(i + 1);
      path.appendChar(']');
    
      parseChange(
        path.getValue(), 
        change);
      
      changes.add(change);
      // Each item is added to the collection before its event fires, so a handler already sees it
      // in Changes.
      onResourceChanged(
        change.getFileId(),
        change.getDriveId(),
        change.isRemoved(),
        change.getTime(),
        change.getChangeType());
    }
  }
  
  private void parseChange(
    String itemPath, 
    DriveChange change)
  {
    if (hasSubPath(itemPath, "/removed"))
    {
      change.setRemoved(getBoolean());
    }

    if (hasSubPath(itemPath, "/fileId"))
    {
      change.setFileId(getString());
    }

    if (hasSubPath(itemPath, "/driveId"))
    {
      change.setDriveId(getString());
    }

    if (hasSubPath(itemPath, "/time"))
    {
      change.setTime(getString());
    }
    
    if (hasSubPath(itemPath, "/changeType"))
    {
      change.setChangeType(parseDriveType(getString()));
    }
  }

  private void parsePermissions()
  {
    DrivePermission item;
    TextBuffer path = new TextBuffer();
    
    path.setValue("/json/permissions");
    selectPath(path.getValue());
    int count = getChildCount();
      
    for (int i = 0; i < count; i++)
    {
      item = new DrivePermission();
    
      path.setValue("/json/permissions");
      path.append("/[");
      path.appendInt(i + 1);
      path.appendChar(']');
    
      parsePermission(
        path.getValue(), 
        item);
      
      permissions.add(item);
      onPermissionChanged(
        item.getId(),
        item.getRole(),
        item.getType(),
        item.getEmailAddress(),
        item.getDomain(),
        item.isAllowFileDiscovery());
    }
  }
  
  private void parsePermission(
    String itemPath, 
    DrivePermission item)
  {
    // A parsed item has nothing pending, so applyPermissions does not resend it unless its
    // operation is changed.
    item.setOperation(0);
    
    if (hasSubPath(itemPath, "/allowFileDiscovery"))
    {
      item.setAllowFileDiscovery(getBoolean());
    }

    if (hasSubPath(itemPath, "/domain"))
    {
      item.setDomain(getString());
      
    }
    
    if (hasSubPath(itemPath, "/emailAddress"))
    {
      item.setEmailAddress(getString());
    }
    
    if (hasSubPath(itemPath, "/id"))
    {
      item.setId(getString());
    }
    
    if (hasSubPath(itemPath, "/role"))
    {
      item.setRole(parseRole(getString()));
    }
    
    if (hasSubPath(itemPath, "/type"))
    {
      item.setType(parseGrantType(getString()));
    }
  }
  
  private void parseFiles(boolean isFolderList)
  {
    DriveFile file;
    TextBuffer filePath = new TextBuffer();
    
    filePath.setValue("/json/files");
    selectPath(filePath.getValue());
    int count = getChildCount();
      
    for (int i = 0; i < count; i ++)
    {
      file = new DriveFile();
    
      filePath.setValue("/json/files");
      filePath.append("/[");
      filePath.appendInt(i + 1);
      filePath.appendChar(']');
    
      parseFile(
        filePath.getValue(), 
        file);
      
      if (isFolderList)
      {
        searchFiles.add(file);
      }
      else
      {
        files.add(file);
      }
      
      onFileChanged(
        file.getId(),
        file.getName(),
        file.getFullFileExtension(),
        file.getDescription(),
        file.getResourceType(),
        file.getMd5Checksum(),
        file.getCreatedTime(),
        file.getModifiedTime(),
        file.getSize(),
        file.isTrashed());
      }
  }
  
  private void parseFile(String itemPath, DriveFile file)
  {
    if (hasSubPath(itemPath, "/copyRequiresWriterPermission"))
    {
      file.setCopyRequiresWriterPermission(getBoolean());
    }

    if (hasSubPath(itemPath, "/createdTime"))
    {
      file.setCreatedTime(getString());
    }
    
    if (hasSubPath(itemPath, "/description"))
    {
      file.setDescription(getString());
    }
    
    if (hasSubPath(itemPath, "/fullFileExtension"))
    {
      file.setFullFileExtension(getString());
    }
    
    if (hasSubPath(itemPath, "/iconLink"))
    {
      file.setIconLink(getString());
    }
    
    if (hasSubPath(itemPath, "/id"))
    {
      file.setId(getString());
    }
    
    if (hasSubPath(itemPath, "/md5Checksum"))
    {
      file.setMd5Checksum(getString());
    }
    
    if (hasSubPath(itemPath, "/mimeType"))
    {
      file.setMimeType(getString());
      // Resource type is derived from the MIME type: 1 for the folder type, 0 for anything else.
      file.setResourceType(
        compare(
          file.getMimeType(), 
          "application/vnd.google-apps.folder") == 0 ? 1 : 0);
    }
    
    if (hasSubPath(itemPath, "/modifiedTime"))
    {
      file.setModifiedTime(getString());
    }

    if (hasSubPath(itemPath, "/name"))
    {
      file.setName(getString());
    }
    
    if (hasSubPath(itemPath, "/originalFilename"))
    {
      file.setOriginalFilename(getString());
    }

    // Only the first owner is kept.
    if (hasSubPath(itemPath, "/owners/[1]/displayName"))
    {
      file.setOwnerName(getString());
    }
    
    if (hasSubPath(itemPath, "/owners/[1]/emailAddress"))
    {
      file.setOwnerEmail(getString());
    }
    
    // hasSubPath has just matched the parents array, so getChildCount counts its entries. They are
    // joined with commas, so ["a","b"] becomes "a,b".
    if (hasSubPath(itemPath, "/parents"))
    {
      TextBuffer relPath = new TextBuffer();
      
      relPath.setValue(itemPath);
      relPath.append("/parents");
      StringList parentList = new StringList();
      int count = getChildCount();
      
      for (int i = 1; i <= count; i ++)
      {
        selectElement(relPath.getValue(), i);
        parentList.add(getString());
      }
    
      joinList(parentList, ",", relPath);
      file.setParents(relPath.getValue());
    }
    
    if (hasSubPath(itemPath, "/driveId"))
    {
      file.setDriveId(getString());
    }
    
    if (hasSubPath(itemPath, "/resourceKey"))
    {
      file.setResourceKey(getString());
    }
    
    if (hasSubPath(itemPath, "/size"))
    {
      file.setSize(getLong());
    }
    
    if (hasSubPath(itemPath, "/starred"))
    {
      file.setStarred(getBoolean());
    }
    
    if (hasSubPath(itemPath, "/trashed"))
    {
      file.setTrashed(getBoolean());
    }
    
    if (hasSubPath(itemPath, "/viewedByMe"))
    {
      file.setViewedByMe(getBoolean());
    }
    
    if (hasSubPath(itemPath, "/webViewLink"))
    {
      file.setWebViewLink(getString());
    }
  }
  
  private void parseSharedDrives()
  {
    SharedDrive drive;
    TextBuffer path = new TextBuffer();
    
    path.setValue("/json/drives");
    selectPath(path.getValue());
    int count = getChildCount();
      
    for (int i = 0; i < count; i ++)
    {
      drive = new SharedDrive();
    
      path.setValue("/json/drives");
      path.append("/[");
      path.appendInt(i + 1);
      path.appendChar(']');
    
      parseSharedDrive(
        path.getValue(), 
        drive);
      
      sharedDrives.add(drive);
      onDriveChanged(
        drive.getId(),
        drive.getName(),
        drive.getCreatedTime(),
        drive.isHidden(),
        drive.getCapabilities(),
        drive.getRestrictions());
    }
  }

  private void parseSharedDrive(String propPath, SharedDrive drive)
  {    
    if (hasSubPath(propPath, "/capabilities"))
    {
      TextBuffer capPath = new TextBuffer();
      capPath.setValue(propPath);
      capPath.append("/capabilities");
      // Each capability reported true sets its bit, so canCopy and canEdit give 0x0040 | 0x0400 =
      // 0x0440. Missing or false capabilities stay clear.
      int capabilities = 0;
      
      if (hasSubPath(capPath.getValue(), "/canAddChildren") && getBoolean())
      {
        capabilities |=  DC_CAN_ADD_CHILDREN;
      }
      
      if (hasSubPath(capPath.getValue(), "/canChangeCopyRequiresWriterPermissionRestriction") && getBoolean())
      {
        capabilities |=  DC_CAN_CHANGE_COPY_REQUIRES_WRITER_PERMISSION;
      }
      
      if (hasSubPath(capPath.getValue(), "/canChangeDomainUsersOnlyRestriction") && getBoolean())
      {
        capabilities |=  DC_CAN_CHANGE_DOMAIN_USERS_ONLY;
      }
      
      if (hasSubPath(capPath.getValue(), "/canChangeDriveBackground") && getBoolean())
      {
        capabilities |=  DC_CAN_CHANGE_DRIVE_BACKGROUND;
      }
      
      if (hasSubPath(capPath.getValue(), "/canChangeDriveMembersOnlyRestriction") && getBoolean())
      {
        capabilities |=  DC_CAN_CHANGE_DRIVE_MEMBERS_ONLY;
      }
      
      if (hasSubPath(capPath.getValue(), "/canComment") && getBoolean())
      {
        capabilities |=  DC_CAN_COMMENT;
      }
      
      if (hasSubPath(capPath.getValue(), "/canCopy") && getBoolean())
      {
        capabilities |=  DC_CAN_COPY;
      }
      
      if (hasSubPath(capPath.getValue(), "/canDeleteChildren") && getBoolean())
      {
        capabilities |=  DC_CAN_DELETE_CHILDREN;
      }
      
      if (hasSubPath(capPath.getValue(), "/canDeleteDrive") && getBoolean())
      {
        capabilities |=  DC_CAN_DELETE_DRIVE;
      }
      
      if (hasSubPath(capPath.getValue(), "/canDownload") && getBoolean())
      {
        capabilities |=  DC_CAN_DOWNLOAD;
      }
      
      if (hasSubPath(capPath.getValue(), "/canEdit") && getBoolean())
      {
        capabilities |=  DC_CAN_EDIT;
      }
      
      if (hasSubPath(capPath.getValue(), "/canListChildren") && getBoolean())
      {
        capabilities |=  DC_CAN_LIST_CHILDREN;
      }
      
      if (hasSubPath(capPath.getValue(), "/canManageMembers") && getBoolean())
      {
        capabilities |=  DC_CAN_MANAGE_MEMBERS;
      }
      
      if (hasSubPath(capPath.getValue(), "/canReadRevisions") && getBoolean())
      {
        capabilities |=  DC_CAN_READ_REVISIONS;
      }
      
      if (hasSubPath(capPath.getValue(), "/canRename") && getBoolean())
      {
        capabilities |=  DC_CAN_RENAME;
      }
      
      if (hasSubPath(capPath.getValue(), "/canRenameDrive") && getBoolean())
      {
        capabilities |=  DC_CAN_RENAME_DRIVE;
      }
      
      if (hasSubPath(capPath.getValue(), "/canShare") && getBoolean())
      {
        capabilities |=  DC_CAN_SHARE;
      }
      
      if (hasSubPath(capPath.getValue(), "/canTrashChildren") && getBoolean())
      {
        capabilities |=  DC_CAN_TRASH_CHILDREN;
      }
      
      drive.setCapabilities(capabilities);
    }
    
    if (hasSubPath(propPath, "/createdTime"))
    {
      drive.setCreatedTime(getString());
    }
    
    if (hasSubPath(propPath, "/hidden"))
    {
      drive.setHidden(getBoolean());
    }
    
    if (hasSubPath(propPath, "/id"))
    {
      drive.setId(getString());
    }
    
    if (hasSubPath(propPath, "/name"))
    {
      drive.setName(getString());
    }
    
    if (hasSubPath(propPath, "/restrictions"))
    {
      TextBuffer resPath = new TextBuffer();
      resPath.setValue(propPath);
      resPath.append("/restrictions");
      // Same rule for restrictions: a drive with only domainUsersOnly true gives 0x4.
      int restrictions = 0;
      
      if (hasSubPath(resPath.getValue(), "/adminManagedRestrictions") && getBoolean())
      {
        restrictions |=  DR_ADMIN_MANAGED_RESTRICTIONS;
      }
      
      if (hasSubPath(resPath.getValue(), "/copyRequiresWriterPermission") && getBoolean())
      {
        restrictions |=  DR_COPY_REQUIRES_WRITER_PERMISSION;
      }
      
      if (hasSubPath(resPath.getValue(), "/domainUsersOnly") && getBoolean())
      {
        restrictions |=  DR_DOMAIN_USERS_ONLY;
      }
      
      if (hasSubPath(resPath.getValue(), "/driveMembersOnly") && getBoolean())
      {
        restrictions |=  DR_DRIVE_MEMBERS_ONLY;
      }

      drive.setRestrictions(restrictions);
    }    
  }
  
  /**
  * Takes the resume offset from the Range header of a 308 response.
  *
  * @return 0 if the offset was taken; otherwise 600.
  */
  private int getResumeOffset()
  {
    TextBuffer rangeHeader = new TextBuffer();
    TextBuffer statusLine = new TextBuffer();
    
    statusLine.setValue(getStatusLine());
    
    // The status line must contain "308" after its first character, as in "HTTP/1.1 308 ...". Only
    // then is the Range header read. Its number after '-' is the last byte the server holds, so
    // "bytes=0-42" sets resumeOffset to 43. Callers treat a return of 0 as success and rethrow on
    // any other value.
    if (statusLine.indexOf("308") > 0)
    {
       rangeHeader.setValue(getResponseHeader("Range"));
       
       if (rangeHeader.length() > 0)
       {
          int i = rangeHeader.indexOf("-");
          
          if (i > 0)
          {
             rangeHeader.removeLeading(i + 1);
             resumeOffset = rangeHeader.toLong() + 1L;
             return 0;
          }
       }
    } 
    
    return 600;  
  }
  
  /**
  * Starts a resumable upload session and stores its URL in UploadUrl.
  *
  * @param lengthBytes The content length of the media to be uploaded.
  * @param mimeType The MIME type of the media to upload. 
  * @param fileId The identifier of the file to update, or an empty string
  * for a new file.
  */
  private void startUploadSession(
    long lengthBytes,
    String mimeType,
    String fileId)
  {
    TextBuffer path = new TextBuffer();  
    TextBuffer customHeaders = new TextBuffer(); 
    TextBuffer savedHeaders = new TextBuffer(); 

    savedHeaders.setValue(getOtherHeaders());      
    customHeaders.setValue(getOtherHeaders());

    // Existing OtherHeaders are kept. A missing trailing CRLF is added so that each new header
    // starts on its own line.
    if (customHeaders.length() > 0)
    {
      if (customHeaders.endsWith("\r\n") == false)
      {
        customHeaders.append("\r\n");
      }
    }
    
    // The total content length is announced only for chunked uploads.
    if (chunkedUpload)
    {
      customHeaders.append("X-Upload-Content-Length");
      customHeaders.append(": ");
      customHeaders.appendLong(lengthBytes);
      customHeaders.append("\r\n");
    }


    // Add the MIME type if one is given
    if (lengthOf(mimeType) != 0)
    {
      customHeaders.append("X-Upload-Content-Type");
      customHeaders.append(": ");
      customHeaders.append(mimeType);
      customHeaders.append("\r\n");
    }
      
    path.setValue("/upload/drive/v3/files");

    if (lengthOf(fileId) > 0)
    {
      path.appendChar('/');
      path.appendEncoded(fileId);
    }

    addQueryParam("supportsAllDrives", "true");
    addQueryParam("uploadType", "resumable");
    setOtherHeaders(customHeaders.getValue());
        
    try
    {
      // The body is the metadata JSON left in jsonWriter by buildFileMetadata, so that call must
      // come first. With no file id a new file is created; otherwise the existing file is updated.
      sendRawRequest(
        path.getValue(),
        lengthOf(fileId) == 0 ? 2 : 7,
        jsonWriter.getText(),
        false);
    }
    finally
    {
      setOtherHeaders(savedHeaders.getValue());
    }
    
    // Save the session URL returned by the server
    uploadUrl.setValue(getResponseHeader("Location"));
    
    // The session URL comes from the Location header. Without it no upload request can follow, so
    // the method fails here.
    if (uploadUrl.length() == 0)
    {
      throw new CoderException(
        600,
        "Failed to create upload session.");
    }
  }
  
  /**
  * Creates or updates a file, uploading the upload content if there is any.
  *
  * @param resourceName The name of a new file.
  * @param mimeType The MIME type of a new file.
  * @param file An object containing metadata for the file, or null.
  * @param isUpdate If true, indicates that we're updating an existing file.
  */
  private void performUpload(
    String resourceName,
    String mimeType, 
    DriveFile file,
    boolean isUpdate)
  {
    // Resuming a chunked upload needs the session URL from the earlier attempt.
    if (chunkedUpload && resumeOffset > 0L && uploadUrl.length() == 0)
    {
      throw new CoderException(
        609,
        "ResumeURL must be set before attempting to resume an upload.");
    }
    
    beginUpload();
    TextBuffer tempFileName = new TextBuffer();
    boolean usingTempFile = false;
    long length = getContentLength(uploadContent);
    
    // When there is content and useTempFile is true, the data is written to a temp file and the
    // length is taken from that file. The finally block deletes it.
    if ((length > 0L || uploadStream != null) && useTempFile())
    {
      getTempFileName(tempFileName); 
      writeTempFile(
        tempFileName.getValue(),
        true,
        uploadContent,
        uploadStream);
      usingTempFile = true;   
      length = getFileLength(tempFileName.getValue());   
    }
    
    TextBuffer savedContentType = new TextBuffer();
    TextBuffer savedHeaders = new TextBuffer();
    int lastChunkSize = getChunkSize();
    
    try
    {
      savedContentType.setValue(getContentType()); 
      savedHeaders.setValue(getOtherHeaders());
      // Request state is reset once and kept across the session start and the upload requests. The
      // finally block clears the flag and ends the request.
      resetRequestState();
      keepRequestState = true;
      
      if (isUpdate)
      {
        // The MIME type is sent only when new content is uploaded.
        buildFileMetadata(
          file.getName(),
          length > 0L ? file.getMimeType() : "",
          file,
          true);
        mimeType = file.getMimeType();
      }
      else
      {
        buildFileMetadata(
          resourceName,
          mimeType,
          file,
          false);
      }

      // With no content, only the metadata is sent. An update goes to the file's own path. A
      // create sets an explicit zero content length.
      if (length == 0L)
      {
        TextBuffer path = new TextBuffer();
        path.setValue("/drive/v3/files");

        if (isUpdate)
        {
          path.appendChar('/');
          path.appendEncoded(file.getId());
        }
        else
        {
          setContentLength(0L);
        }
        
        addQueryParam("supportsAllDrives", "true");
        
        sendRequest(
          path.getValue(),
          isUpdate ? 7 : 2,
          jsonWriter.getText());
          
        return;        
      }
      
      if (chunkedUpload == false || resumeOffset <= 0L)
      {
        // A resumed chunked upload continues the existing session.
        startUploadSession(
          length,
          mimeType,
          isUpdate ? file.getId() : "");
      }
        
      // The media MIME type becomes the content type for the upload requests. The previous content
      // type is restored in the finally block.
      setContentType(mimeType);
      
      if (chunkedUpload)
      {
        setChunkSize(0);
        uploadLength = length;
        uploadInChunks(
          length,
          uploadContent,
          tempFileName.getValue());
      }
      else
      {
        uploadChunk(length, tempFileName.getValue());
      }
    }
    finally
    {
      if (usingTempFile)
      {
        deleteTempFile(tempFileName.getValue());    
      }
      
      setContentType(savedContentType.getValue());
      setOtherHeaders(savedHeaders.getValue());
      setChunkSize(lastChunkSize);
      keepRequestState = false;
      endRequest();
    }
  }

  private void setFileTrashedRequest(String fileId, boolean isTrashed)
  {
    TextBuffer path = new TextBuffer();
    
    path.setValue("/drive/v3/files");
    path.appendChar('/');
    path.appendEncoded(fileId);
    addQueryParam("supportsAllDrives", "true");
    addQueryParam("fields", "id,trashed");
    beginPayload();
    jsonWriter.beginObject();
    writeBoolean("trashed", isTrashed);
    jsonWriter.endObject();
    sendRequest(
      path.getValue(),
      7,
      jsonWriter.getText());
  }
  
  /**
  * Replaces a Google Workspace MIME type with the MIME type of its export
  * format and sets the matching file extension. Other MIME types are
  * cleared.
  *
  * @param mimeType The MIME type to convert.
  * @param extension Receives the file extension, including the dot.
  */
  private void applyExportFormat(TextBuffer mimeType, TextBuffer extension)
  {
    TextBuffer format = new TextBuffer();

    if (mimeType.startsWith("application/vnd.google-apps.document"))
    {
      format.setValue(docsExportFormat.getValue());

      // A leading dot is dropped, so ".xlsx" and "xlsx" behave the same.
      if (format.indexOfChar('.') == 0)
      {
        format.removeLeading(1);
      }

      // A format may be given as "extension,mimeType"
      int commaIndex = format.indexOfChar(',');

      // Example: "csv,text/csv" sets the MIME type to "text/csv" and keeps "csv" as the format.
      // The MIME part is used exactly as given.
      if (commaIndex != -1)
      {
          mimeType.setValue(format.substring(commaIndex + 1));
          format.keepRange(0, commaIndex);
      }
      else
      {
        if (compareIgnoreCase(format.getValue(), "docx") == 0)
        {
          mimeType.setValue("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        }
        else if (compareIgnoreCase(format.getValue(), "epub") == 0)
        {
          mimeType.setValue("application/epub+zip");  
        }
        else if (compareIgnoreCase(format.getValue(), "htm") == 0 || compareIgnoreCase(format.getValue(), "html") == 0)
        {
          mimeType.setValue("text/html");  
        }
        else if (compareIgnoreCase(format.getValue(), "odt") == 0)
        {
          mimeType.setValue("application/vnd.oasis.opendocument.text");  
        }
        else if (compareIgnoreCase(format.getValue(), "pdf") == 0)
        {
          mimeType.setValue("application/pdf");  
        }
        else if (compareIgnoreCase(format.getValue(), "rtf") == 0)
        {
          mimeType.setValue("application/rtf");  
        }
        else if (compareIgnoreCase(format.getValue(), "txt") == 0)
        {
          mimeType.setValue("text/plain");  
        }
        else if (compareIgnoreCase(format.getValue(), "zip") == 0)
        {
          mimeType.setValue("application/zip");  
        }
        else
        {
          // An unknown format fails here, each time a download or a NormalizedFileName read needs
          // it. handleParameter stores the setting without checking it.
          throw new CoderException(
            202, 
            "Invalid value set for DocsExportFormat setting.");
        }
      }
    }
    else if (mimeType.startsWith("application/vnd.google-apps.drawing"))
    {
      format.setValue(drawingsExportFormat.getValue());
      
      if (format.indexOfChar('.') == 0)
      {
        format.removeLeading(1);
      }
        
      int commaIndex = format.indexOfChar(',');

      if (commaIndex != -1)
      {
        mimeType.setValue(format.substring(commaIndex + 1));
        format.keepRange(0, commaIndex);
      }
      else
      {
        if (compareIgnoreCase(format.getValue(), "jpg") == 0 || compareIgnoreCase(format.getValue(), "jpeg") == 0)
        {
          mimeType.setValue("image/jpeg");
        }
        else if (compareIgnoreCase(format.getValue(), "pdf") == 0)
        {
          mimeType.setValue("application/pdf");
        }
        else if (compareIgnoreCase(format.getValue(), "png") == 0)
        {
          mimeType.setValue("image/png");
        }
        else if (compareIgnoreCase(format.getValue(), "svg") == 0)
        {
          mimeType.setValue("image/svg+xml");
        }
        else
        {
          throw new CoderException(
            202, 
            "Invalid value set for DrawingsExportFormat setting.");
        }
      }
    }
    else if (mimeType.startsWith("application/vnd.google-apps.form"))
    {
      // Forms and scripts have fixed export formats, and no setting applies to them.
      mimeType.setValue("application/zip");  
      format.setValue("zip");
    }
    else if (mimeType.startsWith("application/vnd.google-apps.script"))
    {
      mimeType.setValue("application/vnd.google-apps.script+json");  
      format.setValue("json");
    }
    else if (mimeType.startsWith("application/vnd.google-apps.spreadsheet"))
    {
      format.setValue(sheetsExportFormat.getValue());
            
      if (format.indexOfChar('.') == 0)
      {
        format.removeLeading(1);
      }
        
      int commaIndex = format.indexOfChar(',');

      if (commaIndex != -1)
      {
        mimeType.setValue(format.substring(commaIndex + 1));
        format.keepRange(0, commaIndex);
      }
      else
      {
        if (compareIgnoreCase(format.getValue(), "csv") == 0)
        {
          mimeType.setValue("text/csv");
        }
        else if (compareIgnoreCase(format.getValue(), "ods") == 0)
        {
          mimeType.setValue("application/vnd.oasis.opendocument.spreadsheet");
        }
        else if (compareIgnoreCase(format.getValue(), "pdf") == 0)
        {
          mimeType.setValue("application/pdf");
        }
        else if (compareIgnoreCase(format.getValue(), "tsv") == 0)
        {
          mimeType.setValue("text/tab-separated-values");
        }
        else if (compareIgnoreCase(format.getValue(), "xlsx") == 0)
        {
          mimeType.setValue("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        }
        else if (compareIgnoreCase(format.getValue(), "zip") == 0)
        {
          mimeType.setValue("application/zip");
        }
        else
        {
          throw new CoderException(
            202, 
            "Invalid value set for SheetsExportFormat setting.");
        }
      }
    }
    else if (mimeType.startsWith("application/vnd.google-apps.presentation"))
    {
      format.setValue(slidesExportFormat.getValue());
      
      if (format.indexOfChar('.') == 0)
      {
        format.removeLeading(1);
      }
        
      int commaIndex = format.indexOfChar(',');

      if (commaIndex != -1)
      {
        mimeType.setValue(format.substring(commaIndex + 1));
        format.keepRange(0, commaIndex);
      }
      else
      {
        if (compareIgnoreCase(format.getValue(), "odp") == 0)
        {
          mimeType.setValue("application/vnd.oasis.opendocument.presentation");
        }
        else if (compareIgnoreCase(format.getValue(), "pdf") == 0)
        {
          mimeType.setValue("application/pdf");
        }
        else if (compareIgnoreCase(format.getValue(), "pptx") == 0)
        {
          mimeType.setValue("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        }
        else if (compareIgnoreCase(format.getValue(), "txt") == 0)
        {
          mimeType.setValue("text/plain");
        }
        else
        {
          throw new CoderException(
            202, 
            "Invalid value set for SlidesExportFormat setting.");
        }
      }
    }
    else
    {
      // Non-Workspace types clear both outputs. Callers read the empty MIME type as "no export".
      mimeType.clear();
      extension.clear();
    }
    
    // Example: format "pdf" yields the extension ".pdf".
    if (format.length() > 0)
    {
      extension.setValue(".");
      extension.append(format.getValue());
    }
  }
  
  private void uploadChunk(
    long lengthBytes,
    String fileInfo)
  {
    // One request covers all the content. For 500 bytes this gives "Content-Length: 500" and
    // "Content-Range: bytes 0-499/500".
    setContentRange(
      lengthBytes,
      0L,
      lengthBytes - 1L,
      lengthBytes);

    boolean resumable = readTempFileChunk(fileInfo);

    // When readTempFileChunk returns true but loads no bytes, the method returns before the try,
    // so no request is sent and finishUpload is not called.
    if (resumable && uploadContent.length() == 0)
    {
      return;
    }
      
    try
    {
      setContentLength(lengthBytes);
      uploading = true;
    
      if (resumable)  
      {
        sendRequestWithBody(
          uploadUrl.getValue(),
          5,
          uploadContent.getBytes(),
          uploadContent.length(),
          true);
      }
      else
      {
        sendRequest(
          uploadUrl.getValue(),
          5,
          "");

      }
    }
    finally
    {
      finishUpload();
    }
  }
  
  @Override
  protected void uploadRemaining(
    ByteChunk content, 
    long newOffset)
  {
    uploading = true;
    
    // The range starts at the current resumeOffset. A 256-byte chunk at offset 1024 covers bytes
    // 1024-1279.
    setContentRange(
      content.length(),
      resumeOffset,
      resumeOffset + content.length() - 1L,
      uploadLength);
        
    try
    {
      sendRequestWithBody(
        uploadUrl.getValue(),
        5,
        content.getBytes(),
        content.length(),
        true);
      
      resumeOffset = newOffset;
    }
    catch (CoderException ex)
    {
      uploading = false;
      
      // A 308 reply is not treated as a failure. getResumeOffset returns 0 after taking the
      // server's offset, and the exception is swallowed. Any other error is rethrown.
      if (getResumeOffset() > 0)
      {
        throw ex;
      }
    }
  }

  
  /**
  * Applies the content-length and content-range headers to
  * the request.
  *
  * @param chunkSize The size of the chunk being uploaded.
  * @param startOffset The zero-based offset of the first byte of the chunk.
  * @param endOffset The zero-based offset of the last byte of the chunk.
  * @param totalBytes The total size of the content being uploaded.
  */
  private void setContentRange(
    long chunkSize,
    long startOffset,
    long endOffset,
    long totalBytes)
  {
    TextBuffer customHeaders = new TextBuffer();
    
    // Replaces all OtherHeaders with these two lines, so callers restore the earlier headers
    // afterwards. Example: 100 bytes at offset 200 of 1000 gives "Content-Range: bytes
    // 200-299/1000".
    customHeaders.setValue("Content-Length: ");
    customHeaders.appendLong(chunkSize);
    customHeaders.append("\r\n");
    customHeaders.append("Content-Range: bytes ");
    customHeaders.appendLong(startOffset);
    customHeaders.appendChar('-');
    customHeaders.appendLong(endOffset);
    customHeaders.appendChar('/');
    customHeaders.appendLong(totalBytes);
    customHeaders.append("\r\n");
    setOtherHeaders(customHeaders.getValue());
  }
    
  private void applyQueries()
  {
    // Scans queryParams from the end, so the joined query lists the q values in reverse order: q
    // "A" added before q "B" becomes "(B) and (A)". Each part is wrapped in parentheses so that
    // "or" clauses inside one part cannot bind across parts.
    TextBuffer query = new TextBuffer();

    // Combine all "q" query parameters into a single one. 
    for (int i = queryParams.size() - 1; i >= 0; i --)
    {
      QueryParam item = (QueryParam)queryParams.get(i);
      
      if (compare(item.getName(), "q") == 0)
      {
        if (query.length() > 0)
        {
          query.append(" and ");    
        }
        
        query.appendChar('(');
        query.append(item.getValue());
        query.appendChar(')');        
        queryParams.removeElementAt(i);
      }
    }
    
    // mergedIndex is the index of the merged q parameter in queryParams, or -1 if there is none.
    int mergedIndex = -1;
    
    if (query.length() > 0)
    {
      mergedIndex = queryParams.size();
      addQueryParam("q", query.getValue());
    }

    for (int i = 0; i < searchQueries.size(); i ++)
    {
      QueryParam item = (QueryParam)searchQueries.get(i);
      
      // A "q" item of the SearchQueries collection is merged into the
      // existing "q" query parameter. 
      if (compare(item.getName(), "q") == 0) 
      {
        // Example: a request q "X" and a search q "Y" give "((X)) and (Y)". An empty search q is
        // dropped. If no q exists yet, the first search q is added as it is and later ones merge
        // into it.
        if (mergedIndex >= 0)
        {
          if (lengthOf(item.getValue()) > 0)
          {
            QueryParam mergedParam = (QueryParam)queryParams.get(mergedIndex);
            TextBuffer mergedQuery = new TextBuffer();
            mergedQuery.appendChar('(');
            mergedQuery.append(mergedParam.getValue());
            mergedQuery.append(") and (");
            mergedQuery.append(item.getValue());
            mergedQuery.appendChar(')');
            mergedParam.setValue(mergedQuery.getValue());
          }
            
          continue;
        }
        
        mergedIndex = queryParams.size();
      }
        
      addQueryParam(item.getName(), item.getValue());
    }
  }
  
  private void buildUrl(String path, TextBuffer buffer)
  {
     int i;
     
     // Upload session URLs are absolute.
     if (uploading == false)
     {
        buffer.setValue(hostName.getValue());
        
         // Ensure there's no trailing "/"
        if (buffer.endsWith("/"))
        {
          buffer.keepRange(0, buffer.length() - 1);
        }
     }
     else
     {
        buffer.clear();   
     }

     // Query parameters may be included in the request path    
     buffer.append(path);  
     buffer.trim();
     // applyQueries runs before the query string in the path is read. A q given in the path is
     // therefore added as a separate parameter and is not merged.
     applyQueries();
     
     if ((i = buffer.indexOfChar('?')) > -1)
     {
        StringList qList = new StringList();  
        splitList(
          buffer.substring(i + 1),
          "&",
          qList); 

        // Throw away anything at or after the question mark  
        buffer.keepRange(0, i);
        
        // Add the query parameters included in the path
        // back into the list
        TextBuffer pName = new TextBuffer();
        TextBuffer pValue = new TextBuffer();
        
        for (int j = 0; j < qList.size(); j ++)
        {
          pName.setValue(qList.get(j));
         
          // Parse and apply the name/value pair
          i = pName.indexOfChar('=');
          
          // Each pair splits at the first '='. A bare "a" and "a=" give a with an empty value, and a
          // pair that starts with '=' followed by a value is dropped.
          if (i < 0 || i >= pName.length() - 1)
          {
            pValue.clear();
            
            if (i > 0)
            {
              pName.keepRange(0, i);
            }
          }
          else
          {
            if (i <= 0)
            {
              continue;
            }
            
            pValue.setValue(pName.substring(i + 1));
            pName.keepRange(0, i);
          }
          
          addQueryParam(pName.getValue(), pValue.getValue());
        }
     }
         
     // All parameters are appended encoded, including those taken from the path. The first follows
     // '?' and the rest follow '&'.
     for (int j = 0; j < queryParams.size(); j ++)
     {
       QueryParam item = (QueryParam)queryParams.get(j);
        buffer.appendChar(j > 0 ? '&' : '?');
        buffer.appendEncoded(item.getName());
        buffer.appendChar('=');
        buffer.appendEncoded(item.getValue());
     }
  }
  
  // Overridden methods

  /**
  * Sends an HTTP request via the specified method to the server.
  *
  * @param path The request path to send the request to.
  * @param method The HTTP method to use.
  * @param content The request content.
  * @param contentLength The length of the request content, or a negative
  * value to send the whole content.
  * @param isChunk A value passed on to the request execution.
  */
  @Override
  protected void sendRequestWithBody(
    String path,
    int method,
    byte[] content,
    int contentLength,
    boolean isChunk)
  {
    if (contentLength < 0) 
    {
      contentLength = content.length;
    }

    TextBuffer requestPath = new TextBuffer();
    
    try
    {      
      // Assemble and set the request URL and send the request
      buildUrl(path, requestPath);
      super.setUrl(requestPath.getValue());  
      setRequestBody(content, 0, contentLength);  
      execute(method, isChunk);    
    }
    finally
    {
      // Unless keepRequestState is set, state is reset after every request, even a failed one.
      // Operations that make several requests set the flag to keep state between them.
      if (keepRequestState == false)
      {
        resetRequestState();  
      }
      
      afterRequest();
      endRequest();
    }
  }

  /**
  * Resets the per-request state, except while an export is in progress.
  */
  @Override
  protected void endRequest()
  {
    // While an export is in progress, neither uploading nor the base state is reset.
    if (exporting == false)
    {
      uploading = false;
      super.endRequest();
    }
  }
  
  /**
  * Handles an error response.
  *
  * @param httpError The error response supplied by the server.
  */
  @Override
  protected void handleError(TextBuffer httpError)
  {
    TextBuffer errorText = new TextBuffer();
  
    // The JSON error message is preferred. A body that does not parse as JSON falls back to its
    // plain text.
    resetJsonReader();
    
    try
    {
      jsonReader.setInput(httpError.getValue());
      jsonReader.parse();
      jsonReader.setPath("/json/error/message");
      errorText.setValue(jsonReader.getValue());
    }
    catch (Exception ex)
    {
      errorText.setValue(httpError.getPlainText());
    }
    
    // Check to see if the user is unauthorized
    if (errorText.contains("Invalid Credentials") ||
      errorText.contains("Login Required"))
    {
      throw new CoderException(
        603, 
        errorText.getValue());
    }        
    
    throw new CoderException(
      600, 
      errorText.getValue());
  }
  
  // DriveEventListener methods

  /**
  * Fires for each change listed by ListChanges.
  *
  * @param fileId The identifier of the changed file.
  * @param driveId The identifier of the changed shared drive.
  * @param isRemoved Whether the resource has been removed.
  * @param time The time of the change.
  * @param changeType EC_FILE_CHANGED or EC_DRIVE_CHANGED.
  */
  @Override
  public void onResourceChanged(
    String fileId,
    String driveId, 
    boolean isRemoved,
    String time,
    int changeType)
  {
    // Events are only forwarded. Without a DriveEventListener given to the constructor, they are
    // dropped.
    if (listener != null)
    {
      listener.onResourceChanged(
        fileId,
        driveId, 
        isRemoved,
        time, 
        changeType);
    }
  }

  /**
  * Passes flag updates on to the listener.
  *
  * @param capabilities An OR-combination of capability flags.
  * @param restrictions An OR-combination of restriction flags.
  * @param flags The flag values.
  */
  @Override
  public void onFlagsChanged(
    int capabilities, 
    int restrictions,
    boolean[] flags)
  {
    if (listener != null)
    {
      listener.onFlagsChanged(
        capabilities, 
        restrictions, 
        flags);
    }
  }
  
  /**
  * Fires for each permission that is received.
  *
  * @param id The unique identifier for this permission.
  * @param role One of the DR_ROLE_* values.
  * @param type One of the DR_GT_* values.
  * @param emailAddress The email address of the user or group to which this 
  * permission refers.
  * @param domain The domain to which this permission refers.
  * @param isDiscoverable The allowFileDiscovery value of the permission.
  */
  @Override
  public void onPermissionChanged(
    String id,
    int role, 
    int type,
    String emailAddress,
    String domain, 
    boolean isDiscoverable)
  {
    if (listener != null)
    {
      listener.onPermissionChanged(
        id,
        role, 
        type,
        emailAddress,
        domain, 
        isDiscoverable);
    }
  }
  
  /**
  * Fires for each file that is received.
  *
  * @param id The unique identifier for this file.
  * @param name The name of the file.
  * @param fullFileExtension The extension of the file.
  * @param description The description of the file.
  * @param resourceType 1 for a folder, otherwise 0.
  * @param md5Checksum The checksum of the file content.
  * @param createdTime The time the file was created.
  * @param modifiedTime The time the file was last modified.
  * @param size The size of the file in bytes. 
  * @param isTrashed Whether the file was trashed.
  */
  @Override
  public void onFileChanged(
    String id, 
    String name,
    String fullFileExtension,
    String description,
    int resourceType,
    String md5Checksum,
    String createdTime,
    String modifiedTime,
    long size, 
    boolean isTrashed)
  {
    if (listener != null)
    {
      listener.onFileChanged(
        id, 
        name,
        fullFileExtension,
        description,
        resourceType,
        md5Checksum,
        createdTime,
        modifiedTime,
        size, 
        isTrashed);
    }
  }

  /**
  * Fires for each shared drive that is received.
  *
  * @param id The identifier of the shared drive.
  * @param name The name of the shared drive.
  * @param createdDate The time the shared drive was created. 
  * @param isHidden Whether the shared drive is hidden.
  * @param capabilities An OR-combination of DC_* capability flags.
  * @param restrictions An OR-combination of DR_* restriction flags.
  */
  @Override
  public void onDriveChanged(
      String id,
      String name,
      String createdDate,
      boolean isHidden,
      int capabilities,
      int restrictions)
  {
    if (listener != null)
    {
      listener.onDriveChanged(
        id,
        name,
        createdDate,
        isHidden,
        capabilities,
        restrictions);
    }
  }
}
