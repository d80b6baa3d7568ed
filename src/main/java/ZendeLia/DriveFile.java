/*
 * Plain holder of one Drive item's metadata, with one getter and one setter per field and no
 * checks. Strings start empty, numbers at 0 and flags false, so an unset field reads as empty,
 * never as null, unless null was set.
 */
package ZendeLia;

/**
 * The metadata of a Drive file or folder.
 */
public class DriveFile
{
  private String id = "";
  private String name = "";
  private String mimeType = "";
  private String description = "";
  private String createdTime = "";
  private String modifiedTime = "";
  private String fullFileExtension = "";
  private String md5Checksum = "";
  /**
   * All parent Ids share this one string; split it on commas to read each Id, and join them with
   * commas when setting it.
   */
  private String parents = "";
  private String iconLink = "";
  private String resourceKey = "";
  private String driveId = "";
  private String originalFilename = "";
  /**
   * One owner's name and address only; a second owner has no place here.
   */
  private String ownerName = "";
  private String ownerEmail = "";
  private String webViewLink = "";
  /**
   * Starts at 0, so a new DriveFile reads as a file, not a folder, until this is set.
   */
  private int resourceType;
  /**
   * A long, so sizes past the int limit of about 2 GB fit; it is 0 until set, which does not tell
   * an empty file from an unreported size.
   */
  private long size;
  private boolean starred;
  private boolean trashed;
  private boolean viewedByMe;
  private boolean copyRequiresWriterPermission;

  public String getId()
  {
    return id;
  }

  /**
   * Each setter stores its value as given; passing null here, or to any string setter, makes the
   * matching getter return null.
   */
  public void setId(String value)
  {
    id = value;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String value)
  {
    name = value;
  }

  public String getMimeType()
  {
    return mimeType;
  }

  public void setMimeType(String value)
  {
    mimeType = value;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String value)
  {
    description = value;
  }

  /**
   * Created and modified times are kept as text; nothing here parses, checks or compares them.
   */
  public String getCreatedTime()
  {
    return createdTime;
  }

  public void setCreatedTime(String value)
  {
    createdTime = value;
  }

  public String getModifiedTime()
  {
    return modifiedTime;
  }

  public void setModifiedTime(String value)
  {
    modifiedTime = value;
  }

  public String getFullFileExtension()
  {
    return fullFileExtension;
  }

  public void setFullFileExtension(String value)
  {
    fullFileExtension = value;
  }

  public String getMd5Checksum()
  {
    return md5Checksum;
  }

  public void setMd5Checksum(String value)
  {
    md5Checksum = value;
  }

  /**
  * @return The parent folder Ids, comma-delimited.
  */
  public String getParents()
  {
    return parents;
  }

  public void setParents(String value)
  {
    parents = value;
  }

  public String getIconLink()
  {
    return iconLink;
  }

  public void setIconLink(String value)
  {
    iconLink = value;
  }

  public String getResourceKey()
  {
    return resourceKey;
  }

  public void setResourceKey(String value)
  {
    resourceKey = value;
  }

  public String getDriveId()
  {
    return driveId;
  }

  public void setDriveId(String value)
  {
    driveId = value;
  }

  public String getOriginalFilename()
  {
    return originalFilename;
  }

  public void setOriginalFilename(String value)
  {
    originalFilename = value;
  }

  public String getOwnerName()
  {
    return ownerName;
  }

  public void setOwnerName(String value)
  {
    ownerName = value;
  }

  public String getOwnerEmail()
  {
    return ownerEmail;
  }

  public void setOwnerEmail(String value)
  {
    ownerEmail = value;
  }

  public String getWebViewLink()
  {
    return webViewLink;
  }

  public void setWebViewLink(String value)
  {
    webViewLink = value;
  }

  /**
  * @return 1 for a folder, otherwise 0.
  */
  public int getResourceType()
  {
    return resourceType;
  }

  public void setResourceType(int value)
  {
    resourceType = value;
  }

  public long getSize()
  {
    return size;
  }

  public void setSize(long value)
  {
    size = value;
  }

  public boolean isStarred()
  {
    return starred;
  }

  public void setStarred(boolean value)
  {
    starred = value;
  }

  /**
   * The same flag that DriveEventListener.onFileChanged passes as isTrashed.
   */
  public boolean isTrashed()
  {
    return trashed;
  }

  public void setTrashed(boolean value)
  {
    trashed = value;
  }

  public boolean isViewedByMe()
  {
    return viewedByMe;
  }

  public void setViewedByMe(boolean value)
  {
    viewedByMe = value;
  }

  /**
   * Unlike the other flags, this one is read with a get prefix rather than is.
   */
  public boolean getCopyRequiresWriterPermission()
  {
    return copyRequiresWriterPermission;
  }

  public void setCopyRequiresWriterPermission(boolean value)
  {
    copyRequiresWriterPermission = value;
  }
}
