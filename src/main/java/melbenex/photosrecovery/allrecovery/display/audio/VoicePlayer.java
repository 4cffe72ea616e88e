/*
 * Wraps one Android MediaPlayer to play a single audio data source and passes playback events to
 * one main listener and to a set of extra listeners. play either starts a player that is already
 * prepared or goes through prepare, which creates the player when needed, resets it, sets the
 * source and prepares it asynchronously. onPrepared then marks the player prepared, picks the
 * progress interval and calls start. A TaskRunnable posted on the handler runs while playback goes
 * on and is removed on pause, stop, completion and release. The completed and prepared flags
 * decide what getCurrentPosition reports and whether play must prepare first.
 */
package melbenex.photosrecovery.allrecovery.display.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import androidx.lifecycle.LifecycleObserver;

import common.PlaybackListener;

import dispatch.Dispatcher;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

import task.TaskRunnable;

import runner.UiRunnable;

public class VoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, LifecycleObserver,
        MediaPlayer.OnErrorListener {
    /**
     * Set only in onCompletion and cleared by prepare, play, seekTo and onPrepared; while it is
     * true getCurrentPosition reports 0.
     */
    public boolean completed = false;
    public boolean prepared = false;

    public MediaPlayer player;

    public PlaybackListener listener;

    public String dataSource;

    /**
     * -1 means no seek is waiting; start applies the value only when it is above 0 and then sets
     * it to 0.
     */
    public int pendingSeek = -1;

    /**
     * A copy-on-write set can be iterated while listeners are added or removed, and the same
     * listener added twice is stored once.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the VoicePlayer, so
     * that thread must have a looper.
     */
    public final Handler handler = new Handler();
    public final TaskRunnable progressUpdater = new TaskRunnable(this, 18);
    /**
     * In milliseconds; onPrepared sets 300 for clips up to 5000 ms and 1000 for longer ones.
     */
    public int updateInterval = 1000;

    public final boolean isPlaying() {
        if (this.player != null) {
            // MediaPlayer throws when queried in an invalid state; that case is reported as not
            // playing.
            try {
                return this.player.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public final int getCurrentPosition() {
        int value = 0;
        if (completed) {
            return 0;
        }

        if (player != null) {
            try {
                value = player.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                value = 0;
            }
        }

        // Negative positions from the player are clamped to 0.
        return Math.max(0, value);
    }

    public final void prepare() {
        completed = false;
        // The player is created lazily and keeps its completion listener across calls; a new
        // player always starts unprepared.
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnCompletionListener(this);
                prepared = false;
                completed = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // An already prepared player starts at once without reloading the source.
        if (prepared) {
            start();
        } else {
            try {
                // reset returns the player to idle so a new data source is accepted even after
                // earlier use; prepareAsync returns at once and onPrepared follows later.
                player.reset();
                player.setDataSource(dataSource);
                player.prepareAsync();

                player.setOnPreparedListener(this);
                player.setOnErrorListener(this);
            } catch (IllegalArgumentException | IllegalStateException | IOException |
                     NullPointerException e) {
                e.printStackTrace();

                // A null or bad source, a wrong player state, or a player that failed to be
                // created all end here, so listeners get onError.
                onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public final void start() {
        // Listeners are told before the player starts, so onStart fires even when the player is
        // null or start throws.
        if (listener != null) listener.onStart();
        if (!listeners.isEmpty())
            for (PlaybackListener l : (CopyOnWriteArraySet<PlaybackListener>) listeners) if (l != null) l.onStart();

        try {
            if (player != null) player.start();
            // In the same try as start, so the updater is not posted when start throws.
            handler.post(progressUpdater);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // A stored seek is applied only after playback has begun.
        if (pendingSeek > 0) {
            seekTo(pendingSeek);
            pendingSeek = 0;
        }
    }

    public final void stop() {
        if (handler != null && progressUpdater != null) {
            handler.removeCallbacks(progressUpdater);
        }
        dataSource = "";
        if (listener != null) {
            listener.onStop();
        }
        if (!listeners.isEmpty()) {
            for (PlaybackListener l : (CopyOnWriteArraySet<PlaybackListener>) listeners) {
                if (l != null) {
                    l.onStop();
                }
            }
        }
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Once the player is stopped, further work is sent through Dispatcher as a UiRunnable.
            Dispatcher.getInstance().post(new UiRunnable(this, 7));
        }
    }

    /** Starts the sound, preparing it first when needed. */
    public final void play() {
        completed = false;
        if (prepared && player != null) {
            start();
        } else {
            prepare();
        }
    }

    /** Stops and frees the platform player. */
    public final void release() {
        // Removing the updater first keeps it from running against a released player.
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulling the field and clearing prepared make the next play build and prepare a new
            // player.
            player = null;
        }
        prepared = false;
    }

    public final void seekTo(int msec) {
        completed = false;
        if (player != null) {
            try {
                player.seekTo(msec);
                // The updater is posted again so the shown position follows the seek.
                handler.post(progressUpdater);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    public final void pause() {
        // Progress updates stop before the player pauses and before listeners hear onPause.
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            try {
                player.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        if (listener != null) listener.onPause();
        if (!listeners.isEmpty()) {
            for (PlaybackListener l : (CopyOnWriteArraySet<PlaybackListener>) listeners) {
                if (l != null) {
                    l.onPause();
                }
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // prepared stays true, so after the rewind to 0 a later play calls start and begins from
        // the start.
        completed = true;
        if (player != null) {
            if (isPlaying()) pause();
            try {
                player.seekTo(0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        handler.removeCallbacks(progressUpdater);
        if (listener != null) listener.onComplete();
        if (!listeners.isEmpty()) {
            for (PlaybackListener l : (CopyOnWriteArraySet<PlaybackListener>) listeners) {
                if (l != null) l.onComplete();
            }
        }

    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) listener.onError();
        if (!listeners.isEmpty()) {
            for (PlaybackListener l : (CopyOnWriteArraySet<PlaybackListener>) listeners) {
                if (l != null) l.onError();
            }
        }

        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called for it.
        return true;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        prepared = true;
        completed = false;
        // For example, a 4000 ms clip gets a 300 ms interval and a 60000 ms clip gets 1000 ms.
        if (mp.getDuration() <= 5000) {
            updateInterval = 300;
        } else {
            updateInterval = 1000;
        }

        // Playback starts before onPrepared is sent, so listeners get onStart before they get the
        // duration.
        start();
        if (listener != null) listener.onPrepared(mp.getDuration());
        if (!listeners.isEmpty()) {
            for (PlaybackListener l : (CopyOnWriteArraySet<PlaybackListener>) listeners) {
                if (l != null) l.onPrepared(mp.getDuration());
            }
        }

    }
}
