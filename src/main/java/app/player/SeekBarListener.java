/*
 * Keeps a list row's time label and player in step with its seek bar. While the user drags, the
 * label shows the formatted position. On release, the position is saved on the row's item and
 * passed to the row's player.
 */
package app.player;

import android.widget.SeekBar;

import app.list.AudioItemHolder;
import app.time.DurationFormatter;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;

/** Moves the audio of a list row to where the user drags its seek bar. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioItemHolder holder;
    public final int kind;

    public SeekBarListener(AudioItemHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changed by code is ignored, so only user drags rewrite the label.
        if (fromUser) {
            holder.timeText.setText(DurationFormatter.format(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (holder.currentItem != null) {
            // The position is stored on the item even when no player is attached.
            holder.currentItem.extraFlag = progress;
        }
        VoicePlayer player = holder.audioPlayer;
        if (player == null) {
            return;
        }
        // A player that is not yet prepared keeps the position in pendingSeek instead of seeking
        // now.
        if (player.prepared) {
            player.seekTo(progress);
        } else {
            player.pendingSeek = progress;
        }
    }
}
