package backupmodel;

/** One contacts backup in the list, by its folder id. */
public final class BackupFolder {
    public final String folderId;

    public BackupFolder(String folderId) {
        this.folderId = folderId;
    }
}
