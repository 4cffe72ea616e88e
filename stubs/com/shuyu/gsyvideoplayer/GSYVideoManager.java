// Stand-in for GSYVideoPlayer's GSYVideoManager: one platform MediaPlayer per player.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * Each player view builds its own manager around one platform MediaPlayer, whereas the library's
 * GSYVideoManager is one shared instance reached through instance().
 */
public class GSYVideoManager {
    private MediaPlayer mediaPlayer;
    private Surface surface;

    /** Opens url and prepares it in the background; the listener gets the player's events. */
    public void prepare(String url, Listener listener) throws IOException {
        release();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> listener.onPrepared());
        player.setOnCompletionListener(mp -> listener.onAutoCompletion());
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(percent));
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError(what, extra);
            return true;
        });
        player.setDataSource(url);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.prepareAsync();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface Listener {
        void onPrepared();

        void onAutoCompletion();

        void onBufferingUpdate(int percent);

        void onError(int what, int extra);
    }
}
