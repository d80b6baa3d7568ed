/*
 * Holds the metadata of a shared drive as plain get/set properties, with no checks and no logic
 * beyond storing each value.
 */
package ZendeLia;

/**
 * The metadata of a Drive shared drive.
 */
public class SharedDrive
{
  /**
   * The text fields start as "", so their getters return "" rather than null until a setter stores
   * another value.
   */
  private String id = "";
  private String name = "";
  private String createdTime = "";
  private boolean hidden;
  /**
   * Both flag fields start at 0, meaning no flag is set; the setters replace the whole value
   * rather than OR-ing flags into it.
   */
  private int capabilities;
  private int restrictions;

  public String getId()
  {
    return id;
  }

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

  public String getCreatedTime()
  {
    return createdTime;
  }

  public void setCreatedTime(String value)
  {
    createdTime = value;
  }

  public boolean isHidden()
  {
    return hidden;
  }

  public void setHidden(boolean value)
  {
    hidden = value;
  }

  /**
  * @return An OR-combination of GoogleDriveClient.DC_* flags.
  */
  public int getCapabilities()
  {
    return capabilities;
  }

  public void setCapabilities(int value)
  {
    capabilities = value;
  }

  /**
  * @return An OR-combination of GoogleDriveClient.DR_* restriction flags.
  */
  public int getRestrictions()
  {
    return restrictions;
  }

  public void setRestrictions(int value)
  {
    restrictions = value;
  }
}
