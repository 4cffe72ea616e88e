package app.cleanup;

import listeners.SummaryListener;

/** A page that joins the scan summary's listeners; by default it does nothing when the summary is ready. */
public interface DialogHelper extends SummaryListener {
    @Override
    default void onSummaryReady() {}
}
