package app.player;

/** A preview page's view of an audio player; the player's own events map onto it. */
public interface PlaybackListener extends common.PlaybackListener {
    void showPlayIcon();

    void showPauseIcon();

    void resetProgress();

    void onPlayProgress(int duration);

    void onProgressUpdated(int current, int total);

    void onStopped();

    @Override
    default void onStart() {
        showPauseIcon();
    }

    @Override
    default void onPause() {
        showPlayIcon();
    }

    @Override
    default void onStop() {
        onStopped();
    }

    @Override
    default void onComplete() {
        resetProgress();
    }

    @Override
    default void onPrepared(int duration) {
        onPlayProgress(duration);
    }
}
