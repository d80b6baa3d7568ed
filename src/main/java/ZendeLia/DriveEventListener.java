/*
 * Callbacks the Drive client makes for parsed items, with each item's values as separate
 * arguments; these mirror fields of DriveChange, DrivePermission and DriveFile, though
 * onFileChanged carries only part of DriveFile.
 */
package ZendeLia;

/**
 * Receives the items that the Drive client parses: changes, permissions, files and shared drives.
 */
public interface DriveEventListener
{
  void onResourceChanged(String fileId, String driveId, boolean isRemoved, String time, int changeType);

  void onFlagsChanged(int capabilities, int restrictions, boolean[] flags);

  void onPermissionChanged(String id, int role, int type, String emailAddress, String domain,
    boolean isDiscoverable);

  /**
   * Every argument here has a DriveFile field of its own; the rest, such as parents and the owner,
   * are not passed.
   */
  void onFileChanged(String id, String name, String fullFileExtension, String description,
    int resourceType, String md5Checksum, String createdTime, String modifiedTime, long size,
    boolean isTrashed);

  void onDriveChanged(String id, String name, String createdDate, boolean isHidden, int capabilities,
    int restrictions);
}
