/*
 * Connects an audio preview's seek bar to its player. While the thumb moves, the elapsed-time
 * label follows the progress. A touch raises the activity's isSeeking flag. Release clears the
 * flag, notifies item listeners if the player is playing, moves the player to the new position (or
 * stores it if the player is not yet prepared) and resumes playback.
 */
package app.preview;

import android.widget.SeekBar;

import app.ads.AdsInitializer;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;
import app.cleanup.ItemListener;
import app.cleanup.SummaryHolder;
import app.device.SystemUtils;
import app.storage.ScanResultItem;

import melbenex.photosrecovery.allrecovery.activity.preview.AudioPreviewActivity;

/**
 * Seek-bar change listener for audio preview.
 * Updates current-time label while dragging and applies seek on touch release.
 */
public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioPreviewActivity activity;
    public final ScanResultItem item;

    public AudioSeekBarListener(AudioPreviewActivity activity, ScanResultItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
        activity.currentTimeView.setText(SystemUtils.formatDuration(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar s) {
        activity.isSeeking = false;
        // isSeeking is cleared before this check, so a release with no player still ends the
        // seeking state.
        if (activity.playerState == null) return;
        if (AdsInitializer.isPlaying(activity.playerState)) {
            for (Object l : SummaryHolder.summary.listeners) {
                if (l instanceof ItemListener) ((ItemListener) l).onItemUpdated(item);
            }
        }
        VoicePlayer ps = activity.playerState;
        // An unprepared player is not asked to seek; the target position is kept in pendingSeek
        // instead.
        if (!ps.prepared) {
            ps.pendingSeek = s.getProgress();
        } else {
            ps.seekTo(s.getProgress());
        }
        // play() runs after every release, so a player that was paused before the drag starts
        // playing too.
        activity.playerState.play();
    }
}
