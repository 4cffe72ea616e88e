/*
 * Pauses Glide image requests while the fast-scroll handle is engaged or dragged, and resumes them
 * on release, so thumbnails are not loaded for rows that are only scrolled past. Each callback
 * skips the call once the activity is destroyed, because Glide.with throws for a destroyed
 * activity.
 */
package app.selmevio;

import ads2.AppHelper;

import com.bumptech.glide.Glide;

import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;

public final class ScrollStateListener implements RecyclerViewFastScroller.HandleStateListener {
    public final BaseMediaListActivity owner;

    public ScrollStateListener(BaseMediaListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDragged(float percentage, int position) {
        BaseMediaListActivity current = this.owner;
        if (!(AppHelper.isDestroyed(current))) {
            Glide.with(current).pauseRequests();
        }
    }

    @Override
    public void onReleased() {
        BaseMediaListActivity current = this.owner;
        if (!(AppHelper.isDestroyed(current))) {
            Glide.with(current).resumeRequests();
        }
    }

    @Override
    public void onEngaged() {
        BaseMediaListActivity current = this.owner;
        if (!(AppHelper.isDestroyed(current))) {
            Glide.with(current).pauseRequests();
        }
    }
}
