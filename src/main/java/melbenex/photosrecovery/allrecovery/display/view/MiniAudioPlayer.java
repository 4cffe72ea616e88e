/*
 * Ties a play/pause button, a title and a seek bar to one ScanResultItem, and drives the app-wide
 * player kept by AdsInitializer. shared() returns that player only when its current path is this
 * item's, so every check, seek and stop acts only on this bar's file. listen() registers a lazily
 * made PlaybackListener.Bridge on that player and records the player in listened; unlisten()
 * removes the bridge again. Attaching to a window re-listens, while detaching stops the sound and
 * unlistens. Every playback event just redraws the icon and seek bar from the player's state, so
 * the event arguments go unused.
 */
package melbenex.photosrecovery.allrecovery.display.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.AdsInitializer;
import app.media.AudioPlayer;
import app.player.PlaybackListener;
import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;

/**
 * A bar under a list of audio files: the name of the file chosen, play/pause and a seek bar. It plays
 * and shows the app's shared player (AdsInitializer) when that is on its file.
 */
public class MiniAudioPlayer extends LinearLayout implements SeekBar.OnSeekBarChangeListener, PlaybackListener {
    public final TextView titleView;
    public final ImageView playView;
    public final SeekBar seekBar;
    /**
     * The file on the bar; null clears the title and leaves the controls idle.
     */
    public ScanResultItem item;
    /**
     * Made on the first listen and reused afterwards, so the same object that was added can later
     * be removed.
     */
    private PlaybackListener.Bridge bridge;
    /**
     * The player whose listener list holds bridge, or null when there is none.
     */
    private VoicePlayer listened;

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
        // Width 0 with weight 1 gives the title and seek bar all the width left over after the
        // icon.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setItem(ScanResultItem newItem, boolean play) {
        item = newItem;
        if (newItem == null) {
            titleView.setText("");
            showPlayIcon();
            return;
        }
        // Falls back to the path when the item has no name.
        titleView.setText(newItem.name != null ? newItem.name : newItem.path);
        if (play) {
            start();
        } else {
            // Without play, the bar only hooks onto the shared player and draws its current state.
            listen();
        }
    }

    /** The shared player when it is on this bar's file. */
    private VoicePlayer shared() {
        return item != null && AdsInitializer.isCurrentPath(item.path) ? AdsInitializer.audioPlayer : null;
    }

    /** Takes the shared player's events and shows its state. */
    private void listen() {
        VoicePlayer player = shared();
        // When the shared player is a different object or is on another file, the bridge first
        // leaves the old player so its events stop arriving.
        if (player != listened) {
            unlisten();
        }
        if (player != null) {
            if (bridge == null) {
                bridge = new PlaybackListener.Bridge(this);
            }
            // The contains check keeps repeated listen calls, such as on re-attach, from adding
            // the bridge twice.
            if (!player.listeners.contains(bridge)) {
                player.listeners.add(bridge);
            }
            listened = player;
        }
        showPlayIcon();
    }

    /** Stops taking events from the player it listens to. */
    private void unlisten() {
        if (listened != null) {
            listened.listeners.remove(bridge);
            listened = null;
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
        VoicePlayer player = shared();
        return player != null && player.isPlaying();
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
        // A new AudioPlayer is set to the path and registered only when the shared player is not
        // on this file; otherwise the current one is started again.
        if (shared() == null) {
            AudioPlayer player = new AudioPlayer();
            player.dataSource = item.path;
            player.path = item.path;
            AdsInitializer.register(player);
            AdsInitializer.update();
        }
        // listen runs after the registration so that it looks up the shared player again.
        listen();
        AdsInitializer.start();
    }

    public void pause() {
        // Pausing only while this file plays keeps the bar from pausing another file's sound.
        if (isPlaying()) {
            AdsInitializer.pausePlayback();
        }
    }

    /** Stops the shared player when it is on this bar's file. */
    public void release() {
        // Another file playing in the shared player is left alone.
        if (shared() != null) {
            AdsInitializer.stopPlayback();
        }
    }

    /** Hides or shows the bar, stopping the sound when it goes. */
    public void setCustomVisibility(int visibility) {
        // Both INVISIBLE and GONE stop this file's sound.
        if (visibility != VISIBLE) {
            release();
        }
        setVisibility(visibility);
    }

    /** As setCustomVisibility, fading the bar in or out. */
    public void setVisibilityWithAnimal(int visibility) {
        // The 200 ms fade runs only when the visibility actually changes.
        if (getVisibility() != visibility) {
            AlphaAnimation fade = visibility == VISIBLE ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(200);
            startAnimation(fade);
        }
        setCustomVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (item != null) {
            listen();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops this file's sound, and unlisten then takes the bridge out of
        // the player's listeners so the player no longer reaches this view.
        release();
        unlisten();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        VoicePlayer player = shared();
        // fromUser filters out the setProgress calls made by showPlayIcon, and prepared keeps a
        // seek off a player that has not loaded.
        if (fromUser && player != null && player.prepared) {
            player.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /** A click on a list item's Play: the player takes it and plays or pauses it (showOnly: just shows it). */
    public void play(ScanResultItem newItem, boolean showOnly) {
        setItem(newItem, false);
        // setItem with false only shows the file, so togglePlay then starts it, or pauses it when
        // it is already playing.
        if (!showOnly) togglePlay();
    }

    // The shared player's events: the bar shows the player on its file, whichever player told.
    @Override
    public void showPlayIcon() {
        VoicePlayer player = shared();
        // The pause icon shows only while the shared player is playing this file.
        playView.setImageResource(player != null && player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (player != null && player.prepared) {
            // The max is set only once the player is prepared; the progress is then the current
            // position, for example 30000 of 180000, or 0 when the player is on another file.
            seekBar.setMax(player.player.getDuration());
        }
        seekBar.setProgress(player != null ? player.getCurrentPosition() : 0);
    }

    @Override
    public void showPauseIcon() {
        showPlayIcon();
    }

    @Override
    public void resetProgress() {
        showPlayIcon();
    }

    @Override
    public void onError() {
        showPlayIcon();
    }

    @Override
    public void onPlayProgress(int duration) {
        showPlayIcon();
    }

    @Override
    public void onProgressUpdated(int current, int total) {
        showPlayIcon();
    }

    @Override
    public void onStopped() {
        showPlayIcon();
    }
}
