/*
 * Audio page of the generic preview screen, showing a play button, seek bar, elapsed time,
 * duration and info rows. Playback goes through static AdsInitializer helpers that hold one shared
 * current player. bindFile adopts that player when it is already on this file's path; otherwise it
 * creates a new AudioPlayer for the path and stops the shared playback. A PlaybackListener.Bridge
 * is added to the player's listeners in bindFile and removed in unbindFile and onDestroy, and
 * progress, stop and error callbacks then drive the views.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import app.ads.AdsInitializer;
import app.cleanup.ItemListener;
import app.cleanup.SummaryHolder;
import app.device.SystemUtils;
import app.model.InfoItem;
import app.media.AudioPlayer;
import app.player.PlaybackListener;
import app.preview.AudioSeekBarListener;
import app.preview.PreviewActivity;
import app.work.Analytics;
import app.storage.ScanResultItem;
import app.utils.SdkUtils;

import ads2.AppHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;

public class AudioPreviewActivity extends PreviewActivity implements View.OnClickListener, PlaybackListener {

    /**
     * onProgressUpdated returns early while this is true.
     */
    public boolean isSeeking = false;
    public ImageView playButton;
    /**
     * Holds either the shared player adopted in bindFile or a new player created for this file's
     * path.
     */
    public AudioPlayer playerState;
    public TextView currentTimeView;
    public TextView durationView;
    public SeekBar seekBar;
    /**
     * The play click uses this to rebind when no player exists and to notify item listeners.
     */
    public ScanResultItem fileItem;

    @Override
    public final int getStubId() {
        return R.id.preview_stub_audio;
    }

    @Override
    public final boolean shouldShowContent() {
        return false;
    }

    @Override
    public final int getContentId() {
        return R.id.preview_audio_root;
    }

    @Override
    public final void bindItem(ScanResultItem file) {
        fileItem = file;
        playButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this, file));
        bindFile(file);
    }

    public final void bindFile(ScanResultItem file) {

        // sizeLimit serves as the duration in milliseconds here; if it is 0, updateDuration later
        // adopts the length the player reports.
        seekBar.setMax(file.sizeLimit);
        durationView.setText(SystemUtils.formatDuration(file.getSizeLimit()));
        // When the shared player is already on this file, the views copy its position and show the
        // pause icon if it is playing.
        if (AdsInitializer.isCurrentPath(file.path)) {
            playerState = AdsInitializer.currentPlayer;
            if (playerState != null) {
                currentTimeView.setText(SystemUtils.formatDuration(playerState.getCurrentPosition()));
                seekBar.setProgress(playerState.getCurrentPosition());
                if (playerState.isPlaying()) {
                    showPauseIcon();
                }
            } else {
                currentTimeView.setText(SystemUtils.formatDuration(0L));
            }
        } else {
            // An existing player is kept on rebind; a new one only gets the path, and the shared
            // playback is stopped so other audio does not keep running.
            if (playerState == null) {
                playerState = new AudioPlayer();
                playerState.path = file.path;
            }
            currentTimeView.setText(SystemUtils.formatDuration(0L));
            AdsInitializer.stopPlayback();
        }
        if (playerState != null) {
            // Paired with the removals in unbindFile and onDestroy.
            playerState.listeners.add(new PlaybackListener.Bridge(this));
        }
    }

    @Override
    public final void showPlayIcon() {
        playButton.setImageResource(R.drawable.ic_audio_play);
    }

    @Override
    public final void showPauseIcon() {
        if (playButton != null) playButton.setImageResource(R.drawable.ic_audio_pause);
    }

    @Override
    public final void initViews(View root) {
        playButton = root.findViewById(R.id.iv_play);
        currentTimeView = root.findViewById(R.id.current_time);
        durationView = root.findViewById(R.id.duration);
        seekBar = root.findViewById(R.id.seekBar);
    }

    @Override
    public final void unbindFile(ScanResultItem file) {
        super.unbindFile(file);
        if (playerState != null) {
            playerState.listeners.remove(new PlaybackListener.Bridge(this));
        }
    }

    @Override
    public final void onBeforeAction() {
        AdsInitializer.pausePlayback();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Playback is stopped on back only if this page's player has started.
        if (playerState != null && playerState.started) {
            AdsInitializer.stopPlayback();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_play) {
            // A tap before any player exists builds one through bindFile.
            if (playerState == null) {
                bindFile(fileItem);
            }
            // When switchPlayer reports a player change, each ItemListener in the summary registry
            // is told about this file before playback is toggled.
            if (AdsInitializer.switchPlayer(playerState)) {
                Analytics registry = SummaryHolder.summary;
                ScanResultItem file = fileItem;
                for (Object listener : registry.listeners) {
                    if (listener instanceof ItemListener) {
                        ((ItemListener) listener).onItemUpdated(file);
                    }
                }
            }
            AdsInitializer.togglePlayback();
        }
    }

    @Override
    public final void resetProgress() {
        // Skips view updates once the activity is finishing.
        if (isFinishing()) return;
        seekBar.setProgress(0);
        currentTimeView.setText(SystemUtils.formatDuration(0L));
        showPlayIcon();
    }

    @Override
    public final void onError() {
        AppHelper.showInfoIconToast(this, getString(R.string.audio_play_error));
        resetProgress();
        AdsInitializer.stopPlayback();
    }

    @Override
    public final void onPlayProgress(int duration) {
        updateDuration(duration);
        playButton.setImageResource(R.drawable.ic_audio_pause);
    }

    public final void updateDuration(int duration) {
        // Example: a max of 0 takes any reported value; a max of 30000 with 31000 reported updates
        // the file, the max and the label; 0 or negative values are ignored once a max is set.
        if (seekBar.getMax() == 0 || (duration > 0 && duration != seekBar.getMax())) {
            fileItem.sizeLimit = duration;
            seekBar.setMax(duration);
            durationView.setText(SystemUtils.formatDuration(fileItem.getSizeLimit()));
        }
    }

    @Override
    public final void onProgressUpdated(int current, int total) {
        if (isSeeking) return;
        updateDuration(total);
        // Example: a total of 600 fills the bar to 600 and pins the label to formatDuration(1000),
        // so clips under one second show a fixed time.
        if (total < 1000) {
            seekBar.setProgress(total);
            currentTimeView.setText(SystemUtils.formatDuration(1000L));
            return;
        }
        if (playButton != null) playButton.setImageResource(R.drawable.ic_audio_pause);
        seekBar.setProgress(current);
        currentTimeView.setText(SystemUtils.formatDuration(current));
    }

    @Override
    public final void onStopped() {
        resetProgress();
        // Replaces the play icon that resetProgress just set with the replay icon.
        playButton.setImageResource(R.drawable.ic_audio_replay);
    }

    @Override
    public final ArrayList buildAdapterData(ScanResultItem file) {
        ArrayList<InfoItem> infoItems = new ArrayList<>();
        infoItems.add(new InfoItem(getString(R.string.info_name),
                file.name));
        infoItems.add(new InfoItem(getString(R.string.info_path),
                file.path));
        infoItems.add(new InfoItem(getString(R.string.info_date),
                SdkUtils.formatDate(this, file.modifiedTime)));
        infoItems.add(new InfoItem(getString(R.string.info_size),
                AppHelper.formatFileSize(file.createdTime)));
        infoItems.add(new InfoItem(getString(R.string.info_duration),
                AppHelper.formatDurationSimple(file.sizeLimit)));
        return infoItems;
    }

    @Override
    public final void onDestroy() {
        // The bridge is removed before super.onDestroy runs.
        if (playerState != null) {
            playerState.listeners.remove(new PlaybackListener.Bridge(this));
        }
        super.onDestroy();
    }
}
