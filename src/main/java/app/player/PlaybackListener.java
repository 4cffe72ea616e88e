package app.player;

/** A preview page's view of an audio player. */
public interface PlaybackListener {
    void showPlayIcon();

    void showPauseIcon();

    void resetProgress();

    void onError();

    void onPlayProgress(int duration);

    void onProgressUpdated(int current, int total);

    void onStopped();

    /** Hands a player's events to a page; equal to any bridge of the same page, so the page can leave the player. */
    final class Bridge implements common.PlaybackListener {
        public final PlaybackListener page;

        public Bridge(PlaybackListener page) {
            this.page = page;
        }

        @Override
        public void onStart() {
            page.showPauseIcon();
        }

        @Override
        public void onPause() {
            page.showPlayIcon();
        }

        @Override
        public void onStop() {
            page.onStopped();
        }

        @Override
        public void onComplete() {
            page.resetProgress();
        }

        @Override
        public void onError() {
            page.onError();
        }

        @Override
        public void onPrepared(int duration) {
            page.onPlayProgress(duration);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Bridge && ((Bridge) other).page == page;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(page);
        }
    }
}
