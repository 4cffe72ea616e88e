package backupevents;

/** Told when a backup in the list is picked. */
public interface BackupClickListener {
    void onResult(Object result);
}
