package dialogs;

/** Told when backup contacts are deleted; BackupListDetailActivity is the one listener. */
public interface ProgressTaskListener {
}
