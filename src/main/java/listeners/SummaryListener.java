package listeners;

/** Told when a file scan has finished and its summary can be shown. */
public interface SummaryListener {
    void onSummaryReady();
}
