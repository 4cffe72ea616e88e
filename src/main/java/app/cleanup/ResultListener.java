package app.cleanup;

/** Marks a screen that wants the contact restore result (it registers in SummaryHolder's listeners). */
public interface ResultListener {
}
