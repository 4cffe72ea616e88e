package analytics;

/** Events sent when a scan of one type is done. */
public enum ScanEvent {
    DONE_TYPE_1, DONE_TYPE_2, DONE_TYPE_3, DONE_TYPE_8
}
