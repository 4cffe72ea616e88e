package playback;

/** Told when a period is prepared or wants to load more. */
public interface PeriodCallback {
    void onContinueLoadingRequested(LoaderSource source);

    default void onPrepared(LoaderSource period) {
    }
}
