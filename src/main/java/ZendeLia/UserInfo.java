package ZendeLia;

/**
 * The current Drive user and the storage quota, as filled by GoogleDriveClient.getAboutInfo.
 */
public class UserInfo
{
  private boolean canCreateDrives;
  private String emailAddress;
  private String displayName;
  private String permissionId;
  private long storageLimit;
  private long storageUsage;
  private long usageInDrive;
  private long usageInDriveTrash;

  public UserInfo()
  {
    clear();
  }

  public void clear()
  {
    canCreateDrives = false;
    emailAddress = "";
    displayName = "";
    permissionId = "";
    storageLimit = 0L;
    storageUsage = 0L;
    usageInDrive = 0L;
    usageInDriveTrash = 0L;
  }

  public boolean getCanCreateDrives()
  {
    return canCreateDrives;
  }

  public void setCanCreateDrives(boolean value)
  {
    canCreateDrives = value;
  }

  public String getEmailAddress()
  {
    return emailAddress;
  }

  public void setEmailAddress(String value)
  {
    emailAddress = value;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String value)
  {
    displayName = value;
  }

  public String getPermissionId()
  {
    return permissionId;
  }

  public void setPermissionId(String value)
  {
    permissionId = value;
  }

  public long getStorageLimit()
  {
    return storageLimit;
  }

  public void setStorageLimit(long value)
  {
    storageLimit = value;
  }

  public long getStorageUsage()
  {
    return storageUsage;
  }

  public void setStorageUsage(long value)
  {
    storageUsage = value;
  }

  public long getUsageInDrive()
  {
    return usageInDrive;
  }

  public void setUsageInDrive(long value)
  {
    usageInDrive = value;
  }

  public long getUsageInDriveTrash()
  {
    return usageInDriveTrash;
  }

  public void setUsageInDriveTrash(long value)
  {
    usageInDriveTrash = value;
  }
}
