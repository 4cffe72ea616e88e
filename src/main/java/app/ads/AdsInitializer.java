package app.ads;

import android.text.TextUtils;

import app.media.AudioPlayer;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;
import vip.VipManager;

/**
 * The app's one audio playback, shared by the audio lists, their mini player and the audio preview:
 * the player of the file being played (the same object under currentPlayer, audioPlayer and
 * currentTask), and the checks the lists make against it.
 */
public final class AdsInitializer {
    public static AudioPlayer currentPlayer;
    public static VoicePlayer audioPlayer;
    public static VoicePlayer currentTask;
    // The player a newer one replaced, freed by release(), update() or reportStop().
    private static VoicePlayer replaced;

    private AdsInitializer() {
    }

    private static void setCurrent(VoicePlayer player) {
        audioPlayer = player;
        currentTask = player;
        currentPlayer = player instanceof AudioPlayer ? (AudioPlayer) player : null;
    }

    private static String currentPath() {
        VoicePlayer player = audioPlayer;
        if (player == null) {
            return null;
        }
        if (!TextUtils.isEmpty(player.dataSource)) {
            return player.dataSource;
        }
        return player instanceof AudioPlayer ? ((AudioPlayer) player).path : null;
    }

    // --- which file plays

    public static boolean isCurrentPath(String path) {
        return path != null && path.equals(currentPath());
    }

    public static boolean isCurrent(String path) {
        return isCurrentPath(path);
    }

    public static boolean isAudioPath(String path) {
        return isCurrentPath(path);
    }

    public static boolean isPathValid(String path) {
        return isCurrentPath(path);
    }

    public static boolean isSupportedFile(String path) {
        return isCurrentPath(path);
    }

    public static boolean isPlaying(String path) {
        return isCurrentPath(path);
    }

    /** The given player is the current one and plays. */
    public static boolean isPlaying(VoicePlayer player) {
        return player != null && player == audioPlayer && player.isPlaying();
    }

    // --- playback state

    public static boolean isAdsDisabled() {
        return audioPlayer == null;
    }

    public static boolean isAdsReady() {
        return audioPlayer != null;
    }

    public static boolean isActive() {
        return audioPlayer != null;
    }

    public static boolean isEnabled() {
        return audioPlayer != null;
    }

    public static boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    public static boolean isPlayingNow() {
        return isPlaying();
    }

    public static boolean isPaused() {
        return audioPlayer != null && !audioPlayer.isPlaying() && !audioPlayer.completed;
    }

    public static boolean isFinished() {
        return audioPlayer == null || audioPlayer.completed;
    }

    public static int getCurrentPosition() {
        return audioPlayer != null ? audioPlayer.getCurrentPosition() : 0;
    }

    public static int getProgress() {
        return getCurrentPosition();
    }

    // --- a new playback takes over

    public static void setPlayer(VoicePlayer player) {
        if (player == audioPlayer) {
            return;
        }
        if (audioPlayer != null) {
            if (replaced != player) {
                release();
            }
            replaced = audioPlayer;
        }
        setCurrent(player);
    }

    public static void bindTask(VoicePlayer player) {
        setPlayer(player);
    }

    public static void register(VoicePlayer player) {
        setPlayer(player);
    }

    public static void recordPlay(VoicePlayer player) {
        setPlayer(player);
    }

    /** Makes the preview's player the current one; true when it was not already. */
    public static boolean switchPlayer(AudioPlayer player) {
        if (player == null || player == audioPlayer) {
            return false;
        }
        stopPlayback();
        if (TextUtils.isEmpty(player.dataSource)) {
            player.dataSource = player.path;
        }
        setCurrent(player);
        player.started = true;
        player.play();
        return true;
    }

    public static void start() {
        if (audioPlayer != null) {
            audioPlayer.play();
            if (currentPlayer != null) {
                currentPlayer.started = true;
            }
        }
    }

    // Frees the player that a newer one replaced.
    public static void release() {
        VoicePlayer old = replaced;
        replaced = null;
        if (old != null && old != audioPlayer) {
            old.stop();
            old.release();
        }
    }

    public static void update() {
        release();
    }

    public static void reportStop() {
        release();
    }

    // --- pause, resume, stop

    public static void pausePlayback() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    public static void onAppBackground() {
        pausePlayback();
    }

    public static void togglePlayback() {
        if (audioPlayer == null) {
            return;
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            start();
        }
    }

    /** Stops and frees the current playback; nothing plays afterwards. */
    public static void stopPlayback() {
        release();
        VoicePlayer player = audioPlayer;
        setCurrent(null);
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public static void stopAudio() {
        stopPlayback();
    }

    public static void releaseAudio() {
        stopPlayback();
    }

    public static void resetState() {
        stopPlayback();
    }

    public static void initialize() {
        stopPlayback();
    }

    public static void prepare() {
        stopPlayback();
    }

    public static void preload() {
        stopPlayback();
    }

    public static void refreshAd() {
        stopPlayback();
    }

    public static void onPageExit() {
        stopPlayback();
    }

    public static void onActionStart() {
        stopPlayback();
    }

    /** Premium users see no ad rows in the lists. */
    public static boolean isVipUser() {
        return VipManager.isVip();
    }

    // nothing is being played
    public static boolean hasNoPlayer() {
        return currentPlayer == null;
    }
}
