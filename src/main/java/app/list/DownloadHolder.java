/*
 * Holds an audio row's views and ties the row to a player. bindTask checks whether
 * AdsInitializer's shared player is on this row's path. If it is, bindTask reuses that player and
 * mirrors its progress and play state. If not, it clears the progress and optionally creates a
 * fresh AudioPlayer for the path. Whichever player is chosen gets a ProgressListener tied to this
 * holder. currentPath must be set before bindTask is called, because bindTask does nothing unless
 * the item's path matches it.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selmevio.BaseFileListActivity;
import app.storage.ScanResultItem;
import app.ui.ItemViewHolder;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;
import app.ads.AdsInitializer;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CircleProgressBar;

public final class DownloadHolder extends ItemViewHolder {
    public final TextView dateView;
    public final ImageView selectButton;
    public final CircleProgressBar progressBar;
    public final TextView nameView;
    public final TextView sizeView;
    /**
     * Player currently tied to this row: the shared one, a new one, or null.
     */
    public VoicePlayer downloadTask;
    /**
     * Path of the item last bound. bindTask compares against it, so a row recycled for another
     * file is not updated with this item's state.
     */
    public String currentPath;

    public DownloadHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.tv_item_name);
        this.sizeView = (TextView) view.findViewById(R.id.download_size);
        this.dateView = (TextView) view.findViewById(R.id.download_date);
        this.selectButton = (ImageView) view.findViewById(R.id.download_select);
        this.progressBar = (CircleProgressBar) view.findViewById(R.id.item_circle_progress);
    }

    @Override
    public final View findClickTarget(View view) {
        return view.findViewById(R.id.download_click_target);
    }

    public final void bindTask(Context context, ScanResultItem item, boolean createNew) {
        ImageView imageView = this.selectButton;
        CircleProgressBar circleProgressBar = this.progressBar;
        if (!item.path.equals(this.currentPath)) {
            return;
        }
        if (AdsInitializer.isPlaying(item.path)) {
            this.downloadTask = AdsInitializer.audioPlayer;
            // When paused, the ring is hidden (8 is View.GONE) and set to 0. When playing, the
            // ring is shown (0 is View.VISIBLE) at the shared player's progress.
            if (AdsInitializer.isPaused()) {
                circleProgressBar.setVisibility(8);
                circleProgressBar.setProgress(0);
            } else {
                circleProgressBar.setVisibility(0);
                circleProgressBar.setProgress(AdsInitializer.getProgress());
            }
            // The button's selected state mirrors whether the shared player is playing right now.
            imageView.setSelected(AdsInitializer.isPlayingNow());
        } else {
            circleProgressBar.setProgress(0);
            circleProgressBar.setVisibility(8);
            imageView.setSelected(false);
            // When createNew is false the row keeps no player, so no listener is attached below.
            if (createNew) {
                app.media.AudioPlayer audioPlayer = new app.media.AudioPlayer();
                this.downloadTask = audioPlayer;
                audioPlayer.dataSource = item.path;
                audioPlayer.path = item.path;
            } else {
                this.downloadTask = null;
            }
        }
        VoicePlayer audioPlayer2 = this.downloadTask;
        if (audioPlayer2 != null) {
            // context must be a BaseFileListActivity, otherwise this cast throws.
            audioPlayer2.listener = new ProgressListener(this, item, (BaseFileListActivity) context, 0);
        }
    }
}
