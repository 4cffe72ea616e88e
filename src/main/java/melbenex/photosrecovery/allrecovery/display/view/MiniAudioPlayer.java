package melbenex.photosrecovery.allrecovery.display.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.storage.ScanResultItem;

/**
 * A bar under a list of audio files: the name of the file chosen, play/pause and a seek bar.
 */
public class MiniAudioPlayer extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public final TextView titleView;
    public final ImageView playView;
    public final SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public ScanResultItem item;
    public boolean prepared;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                if (mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, 200);
                }
            }
        }
    };

    public MiniAudioPlayer(Context context) {
        this(context, null);
    }

    public MiniAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playView = new ImageView(context);
        playView.setImageResource(android.R.drawable.ic_media_play);
        playView.setOnClickListener(v -> togglePlay());
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        column.addView(titleView);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        column.addView(seekBar);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setItem(ScanResultItem newItem, boolean play) {
        release();
        item = newItem;
        seekBar.setProgress(0);
        playView.setImageResource(android.R.drawable.ic_media_play);
        if (newItem == null) {
            titleView.setText("");
            return;
        }
        titleView.setText(newItem.name != null ? newItem.name : newItem.path);
        if (play) {
            start();
        }
    }

    public void bindItem(ScanResultItem newItem, boolean play) {
        setItem(newItem, play);
    }

    public void show(ScanResultItem newItem, boolean play) {
        setVisibility(VISIBLE);
        setItem(newItem, play);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void start() {
        if (item == null || TextUtils.isEmpty(item.path)) {
            return;
        }
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            onPlayStarted();
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(item.path);
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                seekBar.setMax(mp.getDuration());
                mp.start();
                onPlayStarted();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                playView.setImageResource(android.R.drawable.ic_media_play);
                seekBar.setProgress(0);
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void onPlayStarted() {
        playView.setImageResource(android.R.drawable.ic_media_pause);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        playView.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressTask);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** Hides or shows the bar, stopping the sound when it goes. */
    public void setCustomVisibility(int visibility) {
        if (visibility != VISIBLE) {
            release();
            playView.setImageResource(android.R.drawable.ic_media_play);
        }
        setVisibility(visibility);
    }

    /** As setCustomVisibility, fading the bar in or out. */
    public void setVisibilityWithAnimal(int visibility) {
        if (getVisibility() != visibility) {
            AlphaAnimation fade = visibility == VISIBLE ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(200);
            startAnimation(fade);
        }
        setCustomVisibility(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser && mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /** A click on a list item: the player takes it and plays it (showOnly: just shows it). */
    public void play(ScanResultItem newItem, boolean showOnly) {
        setItem(newItem, !showOnly);
    }
}
