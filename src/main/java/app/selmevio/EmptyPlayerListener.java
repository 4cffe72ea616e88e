/*
 * Implements every Player.Listener callback with an empty body, so registering it on a player has
 * no effect on playback or on the UI. It holds no state, and each overridden method simply
 * returns.
 */
package app.selmevio;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public final class EmptyPlayerListener implements Player.Listener {

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    /**
     * Both onCues overloads are overridden, the list form and the CueGroup form, so subtitle
     * updates from either path do nothing.
     */
    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo error) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilence) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Playback errors are ignored here as well; nothing rewinds or re-prepares the player, unlike
     * the error handling in VideoPreviewListener.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffle) {
    }

    /**
     * The legacy onPlayerStateChanged is empty, and so are onPlaybackStateChanged and
     * onPlayWhenReadyChanged, so a state change reported through any of them is ignored.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * onEvents is empty too, so batched event notifications add no behaviour either.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem entry, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata snapshot) {
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrement) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }
}
