/*
 * Binds one audio row to a DownloadFile and keeps its seek bar, time text and play/pause toggle in
 * step with the shared player that AdsInitializer holds. For each row, bind decides whether that
 * shared player is on this file. If it is, the row mirrors the player's live position. If not, the
 * row shows the stored position and may get a fresh player. resetProgress clears the row and the
 * stored count, and it reads currentItem, so it needs a prior bind.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;
import app.chatstore.DownloadFile;
import app.ads.AdsInitializer;
import app.player.SeekBarListener;
import app.scan2.ItemCountStore;
import app.time.DurationFormatter;
import app.ui.DualTextViewHolder;

public final class AudioItemHolder extends DualTextViewHolder {

    public final MainListAdapter adapter;
    public final ImageView iconView;
    public final TextView timeText;
    public final ImageView toggleButton;
    public final View container;
    public final AppCompatSeekBar seekBar;
    /**
     * Path of the last bound file; MainListAdapter.isPlayingHolder compares it with the shared
     * player's dataSource to find the playing row.
     */
    public String currentPath;
    /**
     * Holds the shared player when this file is current, a newly made player when bind was asked
     * to play, and null otherwise; bind attaches a listener only when it is non-null.
     */
    public VoicePlayer audioPlayer;
    public DownloadFile currentItem;
    public boolean dirty;

    public AudioItemHolder(MainListAdapter mainListAdapter, View view) {
        super(view);
        this.adapter = mainListAdapter;
        this.iconView = (ImageView) view.findViewById(R.id.audio_item_icon);
        this.seekBar = (AppCompatSeekBar) view.findViewById(R.id.audio_item_seek_bar);
        this.timeText = (TextView) view.findViewById(R.id.audio_item_time);
        this.toggleButton = (ImageView) view.findViewById(R.id.audio_item_toggle);
        this.container = view.findViewById(R.id.audio_item_container);
        // The seek-bar listener is handed this holder as its target.
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
    }

    @Override
    public final int getSecondTextId() {
        return R.id.audio_item_second_text;
    }

    @Override
    public final View findClickTarget(View p1) {
        ImageView v0 = (ImageView) p1.findViewById(R.id.audio_item_check);
        return v0;
    }

    public final void bind(FragmentActivity fragment, DownloadFile item, boolean isPlaying) {
        this.currentPath = item.filePath;
        this.currentItem = item;

        int duration = item.duration;
        ProgressBar progressBar = this.seekBar;
        // The seek bar is scaled to the item's duration and first set to extraFlag, which this
        // class uses as the stored playback position.
        progressBar.setMax(duration);
        progressBar.setProgress(item.extraFlag);

        String filePath = item.filePath;
        // True when the shared player's current path is this file, which selects between the live
        // display and the stored display below.
        boolean isFileSelected = AdsInitializer.isCurrentPath(filePath);

        TextView timeText = this.timeText;
        ImageView playPauseIcon = this.toggleButton;

        if (isFileSelected) {
            this.audioPlayer = AdsInitializer.currentPlayer;
            // A finished shared player drops the stored position to 0 and resets the row to show
            // the full duration.
            if (AdsInitializer.isFinished()) {
                item.extraFlag = 0;
                this.resetProgress();
            } else {
                // While still running, the row mirrors the player's position and playing state,
                // overriding the stored progress set above.
                int q = AdsInitializer.getCurrentPosition();
                boolean playPause = AdsInitializer.isPlaying();

                playPauseIcon.setSelected(playPause);
                progressBar.setProgress(q);
                String timeStr = DurationFormatter.format(q);
                timeText.setText(timeStr);
            }
        } else {
            View container = this.container;
            // 8 is View.GONE: a row whose file is not current hides its container, and
            // MainListAdapter shows it again when the playing row is attached.
            container.setVisibility(8);

            int extraFlag = item.extraFlag;
            progressBar.setProgress(extraFlag);

            // A stored position above 0 is shown as elapsed time, while 0 or less shows the whole
            // duration; for example, extraFlag 0 with a duration of 90000 shows format(90000).
            if (extraFlag > 0) {
                String timeStr = DurationFormatter.format(extraFlag);
                timeText.setText(timeStr);
            } else {
                int duration2 = this.currentItem.duration;
                String timeStr = DurationFormatter.format(duration2);
                timeText.setText(timeStr);
            }

            playPauseIcon.setSelected(false);

            // A request to play gets a new player pointed at this file, with pendingSeek set to
            // the stored position; otherwise the row keeps no player.
            if (isPlaying) {
                VoicePlayer player = new app.media.AudioPlayer();
                this.audioPlayer = player;
                String path = item.filePath;
                player.dataSource = path;
                int extra = item.extraFlag;
                player.pendingSeek = extra;
            } else {
                this.audioPlayer = null;
            }
        }

        VoicePlayer player2 = this.audioPlayer;
        if (player2 == null) {
            return;
        }

        String path2 = this.currentPath;
        String itemPath = item.filePath;

        // currentPath was taken from this same item at the top of bind, so whether the player is
        // registered and toggled here depends on isPlaying.
        boolean matches = path2.equals(itemPath);
        if (matches && isPlaying) {
            AdsInitializer.setPlayer(player2);
            AdsInitializer.togglePlayback();
        }

        // Each bind replaces the player's listener with a fresh one tied to this holder, item and
        // activity, so callbacks follow the latest binding.
        PlaybackListener listener = new PlaybackListener(this, item, fragment, 1);
        player2.listener = listener;
    }

    @Override
    public final int getFirstTextId() {
        return R.id.audio_item_first_text;
    }

    /**
     * Sets the row back to its idle look, with progress 0, the full duration text and the toggle
     * unselected, and stores 0 for the item in ItemCountStore.instance.
     */
    public final void resetProgress() {
        ProgressBar progressBar = this.seekBar;
        progressBar.setProgress(0);

        int duration = this.currentItem.duration;
        String durationText = DurationFormatter.format(duration);

        TextView timeText = this.timeText;
        timeText.setText(durationText);

        ImageView playPauseIcon = this.toggleButton;
        playPauseIcon.setSelected(false);

        DownloadFile item = this.currentItem;
        if (item != null) {
            ItemCountStore store = ItemCountStore.instance;
            store.storeCount(item, 0);
        }
    }
}
