package app.scan;

/** Marks a screen that registers for scan state refreshes (RecoveryResultFragment). */
public interface ScanListener {
}
