/*
 * Pauses Glide image requests for the activity while the fast-scroll handle is engaged or dragged,
 * and resumes them when it is released, so thumbnails are not requested for rows that flash past.
 * Each callback first returns without action if AppHelper.isActivityGone reports the activity
 * gone.
 */
package app.activity.actions;

import com.bumptech.glide.Glide;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;

/**
 * Forwards fast-scroller handle events to Glide.
 */
public final class CleanSimilarMediaScrollListener implements RecyclerViewFastScroller.HandleStateListener {

    public final CleanSimilarMediaActivity activity;

    public CleanSimilarMediaScrollListener(CleanSimilarMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragged(float touchY, int scrollPos) {
        CleanSimilarMediaActivity activity = this.activity;
        // The check comes before Glide.with, which rejects a destroyed activity with an exception.
        if (AppHelper.isActivityGone(activity)) return;

        Glide.with(activity).pauseRequests();
    }

    @Override
    public final void onEngaged() {
        CleanSimilarMediaActivity activity = this.activity;
        if (AppHelper.isActivityGone(activity)) return;

        Glide.with(activity).pauseRequests();
    }

    @Override
    public final void onReleased() {
        CleanSimilarMediaActivity activity = this.activity;
        if (AppHelper.isActivityGone(activity)) return;

        Glide.with(activity).resumeRequests();
    }
}
