package ZendeLia;

/**
 * A permission of a Drive file, folder or shared drive, with the operation that
 * GoogleDriveClient.applyPermissions is to send for it: 0 none, 1 create, 2 update, 3 delete. A
 * new item is marked for creation; a parsed one has nothing pending.
 */
public class DrivePermission
{
  private String id = "";
  private int role;
  private int type;
  private String emailAddress = "";
  private String domain = "";
  private boolean allowFileDiscovery;
  private int operation = 1;

  public String getId()
  {
    return id;
  }

  public void setId(String value)
  {
    id = value;
  }

  /**
  * @return One of the GoogleDriveClient.DR_ROLE_* values.
  */
  public int getRole()
  {
    return role;
  }

  public void setRole(int value)
  {
    role = value;
  }

  /**
  * @return One of the GoogleDriveClient.DR_GT_* values.
  */
  public int getType()
  {
    return type;
  }

  public void setType(int value)
  {
    type = value;
  }

  public String getEmailAddress()
  {
    return emailAddress;
  }

  public void setEmailAddress(String value)
  {
    emailAddress = value;
  }

  public String getDomain()
  {
    return domain;
  }

  public void setDomain(String value)
  {
    domain = value;
  }

  public boolean isAllowFileDiscovery()
  {
    return allowFileDiscovery;
  }

  public void setAllowFileDiscovery(boolean value)
  {
    allowFileDiscovery = value;
  }

  public int getOperation()
  {
    return operation;
  }

  public void setOperation(int value)
  {
    operation = value;
  }
}
