/*
 * Holds one change entry as plain fields with no checks; strings start empty rather than null, so
 * a getter gives null only after a setter stored null.
 */
package ZendeLia;

/**
 * One entry of the Drive changes log.
 */
public class DriveChange
{
  /**
   * These five fields match, one for one, the arguments of DriveEventListener.onResourceChanged.
   */
  private String fileId = "";
  private String driveId = "";
  private String time = "";
  private boolean removed;
  private int changeType;

  public String getFileId()
  {
    return fileId;
  }

  public void setFileId(String value)
  {
    fileId = value;
  }

  public String getDriveId()
  {
    return driveId;
  }

  public void setDriveId(String value)
  {
    driveId = value;
  }

  public String getTime()
  {
    return time;
  }

  public void setTime(String value)
  {
    time = value;
  }

  public boolean isRemoved()
  {
    return removed;
  }

  public void setRemoved(boolean value)
  {
    removed = value;
  }

  /**
  * @return GoogleDriveClient.EC_FILE_CHANGED or EC_DRIVE_CHANGED.
  */
  public int getChangeType()
  {
    return changeType;
  }

  public void setChangeType(int value)
  {
    changeType = value;
  }
}
