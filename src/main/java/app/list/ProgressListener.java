/*
 * Playback listener for one file row that mirrors the player's state on the row's progress ring
 * and play icon. The holder is either a DownloadHolder or a ProgressItemHolder. Because rows are
 * reused, each callback first checks that the row still shows this item's path, and does nothing
 * otherwise. Start, pause and the ending events map to show with different flags, while onProgress
 * only moves the ring.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.media.adapter.ProgressItemHolder;
import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.view.CircleProgressBar;

/** Shows on a file row (its ring and play icon) whether its audio plays. */
public final class ProgressListener implements common.PlaybackListener {
    public final Object holder;
    public final ScanResultItem item;
    public final Context context;
    public final int kind;

    public ProgressListener(Object holder, ScanResultItem item, Context context, int kind) {
        this.holder = holder;
        this.item = item;
        this.context = context;
        this.kind = kind;
    }

    private void show(boolean playing, boolean ringVisible) {
        String shownPath;
        CircleProgressBar ring;
        ImageView icon;
        // Any holder that is not a DownloadHolder is cast to ProgressItemHolder, so another type
        // throws ClassCastException. A DownloadHolder uses its select button as the play icon.
        if (holder instanceof DownloadHolder) {
            DownloadHolder row = (DownloadHolder) holder;
            shownPath = row.currentPath;
            ring = row.progressBar;
            icon = row.selectButton;
        } else {
            ProgressItemHolder row = (ProgressItemHolder) holder;
            shownPath = row.currentPath;
            ring = row.progressBar;
            icon = row.playIcon;
        }
        // A null item or path, or a row now bound to another file, leaves the row untouched.
        if (item == null || item.path == null || !item.path.equals(shownPath)) {
            return;
        }
        icon.setSelected(playing);
        ring.setVisibility(ringVisible ? View.VISIBLE : View.GONE);
        // Hiding the ring also zeroes it, so it starts empty when playback shows it again.
        if (!ringVisible) {
            ring.setProgress(0);
        }
    }

    /** The player's position, told by its progress timer: the row's ring follows it. */
    public void onProgress(int position) {
        // Uses the same holder and path test as show, but leaves the icon alone.
        boolean download = holder instanceof DownloadHolder;
        String shownPath = download ? ((DownloadHolder) holder).currentPath : ((ProgressItemHolder) holder).currentPath;
        CircleProgressBar ring = download ? ((DownloadHolder) holder).progressBar : ((ProgressItemHolder) holder).progressBar;
        if (item != null && item.path != null && item.path.equals(shownPath)) {
            ring.setProgress(position);
        }
    }

    @Override
    public void onStart() {
        show(true, true);
    }

    @Override
    public void onPause() {
        // A pause keeps the ring visible at its last position with the icon unselected. Stop,
        // complete and error instead hide the ring and reset it.
        show(false, true);
    }

    @Override
    public void onStop() {
        show(false, false);
    }

    @Override
    public void onComplete() {
        show(false, false);
    }

    @Override
    public void onError() {
        show(false, false);
    }

    @Override
    public void onPrepared(int duration) {
    }
}
