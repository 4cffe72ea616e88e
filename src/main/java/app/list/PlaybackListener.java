package app.list;

import androidx.fragment.app.FragmentActivity;

import app.chatstore.DownloadFile;
import app.time.DurationFormatter;

/** Keeps an audio row (play icon, seek bar) in step with its player. */
public final class PlaybackListener implements common.PlaybackListener {
    public final AudioItemHolder holder;
    public final DownloadFile item;
    public final FragmentActivity activity;
    public final int kind;

    public PlaybackListener(AudioItemHolder holder, DownloadFile item, FragmentActivity activity, int kind) {
        this.holder = holder;
        this.item = item;
        this.activity = activity;
        this.kind = kind;
    }

    // the holder may since show another file
    private boolean current() {
        return item != null && item.filePath != null && item.filePath.equals(holder.currentPath);
    }

    /** The player's position, told by its progress timer: the row's seek bar and time follow it, unless the user holds the bar. */
    public void onProgress(int position) {
        if (current() && !holder.seekBar.isPressed()) {
            holder.seekBar.setProgress(position);
            holder.timeText.setText(DurationFormatter.format(position));
        }
    }

    @Override
    public void onStart() {
        if (current()) {
            holder.container.setVisibility(0);
            holder.toggleButton.setSelected(true);
        }
    }

    @Override
    public void onPause() {
        if (current()) {
            holder.toggleButton.setSelected(false);
        }
    }

    @Override
    public void onStop() {
        if (current()) {
            item.extraFlag = 0;
            holder.resetProgress();
        }
    }

    @Override
    public void onComplete() {
        onStop();
    }

    @Override
    public void onError() {
        onStop();
    }

    @Override
    public void onPrepared(int duration) {
        if (current()) {
            holder.seekBar.setMax(duration);
        }
    }
}
