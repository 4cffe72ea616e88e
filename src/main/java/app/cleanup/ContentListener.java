package app.cleanup;

/** Marks a screen that wants the recovered-content results (it registers in SummaryHolder's contentListeners). */
public interface ContentListener {
}
