/*
 * Holder for MediaListAdapter's audio row that links one row to a VoicePlayer task.
 * updateDownloadState syncs the row with AdsInitializer's current task. A row whose path is the
 * current task shows progress and the paused state; any other row is reset and either gets a new
 * AudioPlayer for its path or loses its task. currentPath lets the method ignore updates for an
 * item the holder no longer shows.
 */
package app.media.adapter;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsInitializer;
import melbenex.photosrecovery.allrecovery.view.CircleProgressBar;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;
import app.list.ProgressListener;
import app.storage.ScanResultItem;

public final class ProgressItemHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView dateText;
    public final ImageView selectIcon;

    /**
     * Path of the item last bound to this row; updateDownloadState ignores any item whose path
     * differs.
     */
    public String currentPath;
    /**
     * Player tied to this row: AdsInitializer's current task, a new AudioPlayer created on a play
     * tap, or null.
     */
    public VoicePlayer currentTask;
    public final CircleProgressBar progressBar;
    public final ImageView playIcon;

    public ProgressItemHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.progress_item_name);
        this.dateText = view.findViewById(R.id.progress_item_date);
        this.selectIcon = view.findViewById(R.id.progress_item_select);
        this.playIcon = view.findViewById(R.id.thumb_play_icon);
        this.progressBar = view.findViewById(R.id.item_circle_progress);

    }

    /**
     * info.path must not be null, since equals is called on it.
     */
    public static void updateDownloadState(ProgressItemHolder holder, Context context, ScanResultItem info, boolean shouldCreateTask) {

        if (!info.path.equals(holder.currentPath)) {
            return;
        }

        ImageView ivPlay = holder.playIcon;
        CircleProgressBar progressBar = holder.progressBar;
        // isCurrent decides which branch runs; only the current path reads AdsInitializer's
        // progress and paused state.
        boolean isCurrentTask = AdsInitializer.isCurrent(info.path);

        if (isCurrentTask) {
            holder.currentTask = AdsInitializer.currentTask;

            // A finished current task hides the bar and resets it to zero; otherwise the bar shows
            // AdsInitializer's progress.
            if (AdsInitializer.isFinished()) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(AdsInitializer.getProgress());
            }

            ivPlay.setSelected(AdsInitializer.isPaused());
        } else {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            ivPlay.setSelected(false);

            // Only a play tap passes true. Binds pass false and drop any earlier task, so a
            // recycled row does not keep another item's player.
            if (shouldCreateTask) {
                holder.currentTask = new app.media.AudioPlayer();
                holder.currentTask.dataSource = info.path;
            } else {
                holder.currentTask = null;
            }
        }

        // Any task left on the holder gets a new ProgressListener (code 2) for this holder and
        // item, replacing the previous listener.
        if (holder.currentTask != null) {
            holder.currentTask.listener = new ProgressListener(holder, info, context, 2);
        }
    }

}
