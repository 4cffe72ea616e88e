// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Builds a frame layout holding new child views that are never added to it, plus generated view
 * IDs; playbackController does nothing and hideRunnable is an empty task.
 */
public class AdBannerPresenter extends FrameLayout {
    public static final int PAUSE_ID = View.generateViewId();
    public static final int PLAY_ID = View.generateViewId();
    public static final int REPLAY_ID = View.generateViewId();
    public static final int RESUME_ID = View.generateViewId();
    public static final int DISMISS_ID = View.generateViewId();
    public static final int MUTE_ID = View.generateViewId();

    public Object session;
    public int state;
    public final Runnable hideRunnable = () -> { };
    public final OverlayViews overlayViews;
    public final View controlsView;
    public final View replayView;
    public final View endCardView;
    public final View pauseView;

    public AdBannerPresenter(Context context) {
        super(context);
        overlayViews = new OverlayViews(context);
        controlsView = new View(context);
        replayView = new View(context);
        endCardView = new View(context);
        pauseView = new View(context);
    }

    public void playbackController() {
    }

    public static class OverlayViews {
        private final ImageView imageView;
        private final ProgressBar progressBar;

        public OverlayViews(Context context) {
            imageView = new ImageView(context);
            progressBar = new ProgressBar(context);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ProgressBar getProgressBarView() {
            return progressBar;
        }
    }
}
