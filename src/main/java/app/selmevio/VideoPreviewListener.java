/*
 * Listens to a media player on one of two video preview screens, chosen by the type given at
 * construction: type 0 for WaVideoPreviewActivity and any other type for
 * VideoPreviewDetailActivity. onPlayerError is the only callback that acts. It rewinds the
 * activity's player to the start, prepares it again, and shows an error toast. Every other
 * callback returns without changing the player or the screen. The activity is cast to the screen
 * class for the type, so the type and the activity must match.
 */
package app.selmevio;

import melbenex.photosrecovery.allrecovery.R;
import ads.model.BaseStorageActivity;
import ads2.AppHelper;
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
import melbenex.photosrecovery.allrecovery.activity.preview.VideoPreviewDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.WaVideoPreviewActivity;

import java.util.List;

public final class VideoPreviewListener implements Player.Listener {
    /**
     * 0 selects WaVideoPreviewActivity in onPlayerError; any other value selects
     * VideoPreviewDetailActivity.
     */
    public final int actionType;

    /**
     * Held as the shared base type and cast to the concrete screen only when an error arrives, so
     * a mismatched activity fails at that point rather than at construction.
     */
    public final BaseStorageActivity activity;

    public VideoPreviewListener(BaseStorageActivity baseStorageActivity, int type) {
        actionType = type;
        activity = baseStorageActivity;
    }

    private final void handleEvents(Player player, Player.Events events) {
    }

    private final void handleEventsLate(Player player, Player.Events events) {
    }

    private final void handleSnapshot(MediaMetadata snapshot) {
    }

    private final void handleVolume(float volume) {
    }

    private final void handleVolumeAlt(float volume) {
    }

    private final void handleSnapshotAlt(MediaMetadata snapshot) {
    }

    private final void handleLoading(boolean isLoading) {
    }

    private final void handlePlaying(boolean isPlaying) {
    }

    private final void handleShuffle(boolean shuffle) {
    }

    private final void handleSkipSilence(boolean skipSilence) {
    }

    private final void handlePlaylist(MediaItem entry, int reason) {
    }

    private final void handlePlaylistAlt(MediaItem entry, int reason) {
    }

    private final void handleMetadata(Metadata metadata) {
    }

    private final void handleMetadataAlt(Metadata metadata) {
    }

    private final void handlePlaybackParams(PlaybackParameters parameters) {
    }

    private final void handlePlaybackParamsAlt(PlaybackParameters parameters) {
    }

    private final void handleStateChange(int state, boolean playWhenReady) {
    }

    private final void handleStateChangeAlt(int state, boolean playWhenReady) {
    }

    private final void handleError(DeviceInfo error) {
    }

    private final void handleErrorAlt(DeviceInfo error) {
    }

    private final void handleRepeat(int repeatMode) {
    }

    private final void handleRepeatAlt(int repeatMode) {
    }

    private final void handleAudioSession(int audioSessionId) {
    }

    private final void handleSuppression(int reason) {
    }

    private final void handleSeekBack(int seekBackIncrement) {
    }

    private final void handleCount(int count) {
    }

    private final void handleMediaItem(PlaybackException error) {
    }

    private final void handleMediaItemAlt(PlaybackException error) {
    }

    private final void handleVideoSize(VideoSize videoSize) {
    }

    private final void handlePlayWhenReady(int state, boolean playWhenReady) {
    }

    private final void handleVideoSizeAlt(VideoSize videoSize) {
    }

    private final void handlePlayWhenReadyAlt(int state, boolean playWhenReady) {
    }

    private final void handleCueGroup(CueGroup cueGroup) {
    }

    private final void handlePositionChange(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void handlePositionChangeAlt(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void handleSeekForward() {
    }

    private final void handleReset() {
    }

    private final void handleRepeatCount(int count) {
    }

    private final void handleTrackChange(int reason) {
    }

    private final void handleScrub(boolean scrubbing) {
    }

    private final void handleCuesList(List cues) {
    }

    private final void handleScrubAlt(boolean scrubbing) {
    }

    private final void handleTimeline(boolean timeline) {
    }

    private final void handleOffload(boolean offload) {
    }

    private final void handleSurface(int width, int height) {
    }

    private final void handleCueGroupAlt(CueGroup cueGroup) {
    }

    private final void handleSurfaceAlt(int width, int height) {
    }

    private final void handleBuffer(int state) {
    }

    private final void handleCuesListAlt(List cues) {
    }

    private final void handleBufferAlt(int state) {
    }

    private final void handleTimelineChange(Timeline timeline) {
    }

    private final void handleTimelineChangeAlt(Timeline timeline) {
    }

    private final void handleTracks(Tracks tracks) {
    }

    private final void handleTracksAlt(Tracks tracks) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        int type = this.actionType;
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        int type = this.actionType;
    }

    @Override
    public final void onCues(List cues) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        int type = this.actionType;
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        int type = this.actionType;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        int type = this.actionType;
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        int type = this.actionType;
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        int type = this.actionType;
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo error) {
        int type = this.actionType;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilence) {
        int type = this.actionType;
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Both branches do the same three steps on their own activity's player; only the cast
        // differs.
        switch (this.actionType) {
            case 0: {
                WaVideoPreviewActivity waVideoPreviewActivity = (WaVideoPreviewActivity) this.activity;
                // A player that has failed stays idle until it is prepared again, so prepare is
                // called to recover it; the seek first puts the position back at zero so that
                // playback restarts from the beginning.
                waVideoPreviewActivity.player.seekTo(0L);
                waVideoPreviewActivity.player.prepare();
                // Tells the user that playback failed, through the shared info-icon toast.
                AppHelper.showInfoIconToast(waVideoPreviewActivity, waVideoPreviewActivity.getString(R.string.audio_play_error));
                return;
            }
            default: {
                VideoPreviewDetailActivity videoPreviewDetailActivity = (VideoPreviewDetailActivity) this.activity;
                videoPreviewDetailActivity.player.seekTo(0L);
                videoPreviewDetailActivity.player.prepare();
                AppHelper.showInfoIconToast(videoPreviewDetailActivity, videoPreviewDetailActivity.getString(R.string.audio_play_error));
                return;
            }
        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffle) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        int type = this.actionType;
    }

    @Override
    public final void onVolumeChanged(float volume) {
        int type = this.actionType;
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        int type = this.actionType;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int type = this.actionType;
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        int type = this.actionType;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // This listener takes no action on playback state changes, so buffering or reaching the
        // end does not alter the screen.
        int type = this.actionType;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        // Only onPlayerError acts; this related error callback does nothing, including when the
        // error is cleared.
        int type = this.actionType;
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        // onEvents takes no action either, so batched notifications add no behaviour beyond
        // onPlayerError.
        int type = this.actionType;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        int type = this.actionType;
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        int type = this.actionType;
    }

    @Override
    public final void onMediaItemTransition(MediaItem entry, int reason) {
        int type = this.actionType;
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata snapshot) {
        int type = this.actionType;
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrement) {
        int type = this.actionType;
    }

    @Override
    public final void onRenderedFirstFrame() {
        int type = this.actionType;
    }
}
