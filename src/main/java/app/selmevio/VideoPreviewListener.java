package app.selmevio;

import ads.model.BaseStorageActivity;
import ads2.AppHelper;
import app.player.Event;
import app.player.ListenerTarget;
import app.player.MediaEntry;
import app.player.Metadata;
import app.player.PlaybackException;
import app.player.PlaybackParameters;
import app.player.PlayerFault;
import app.player.PlayerSnapshot;
import app.player.PositionInfo;
import app.player.Timeline;
import app.player.Tracks;
import app.player.VideoSize;
import app.subtitle.CueGroup;
import melbenex.photosrecovery.allrecovery.activity.preview.VideoPreviewDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.WaVideoPreviewActivity;

import java.util.List;

public final class VideoPreviewListener implements ListenerTarget {
    public final int actionType;

    public final BaseStorageActivity activity;

    public VideoPreviewListener(BaseStorageActivity baseStorageActivity, int type) {
        actionType = type;
        activity = baseStorageActivity;
    }

    private final void handleEvents(Event events) {
    }

    private final void handleEventsLate(Event events) {
    }

    private final void handleSnapshot(PlayerSnapshot snapshot) {
    }

    private final void handleVolume(float volume) {
    }

    private final void handleVolumeAlt(float volume) {
    }

    private final void handleSnapshotAlt(PlayerSnapshot snapshot) {
    }

    private final void handleLoading(boolean isLoading) {
    }

    private final void handlePlaying(boolean isPlaying) {
    }

    private final void handleShuffle(boolean shuffle) {
    }

    private final void handleSkipSilence(boolean skipSilence) {
    }

    private final void handlePlaylist(MediaEntry entry, int reason) {
    }

    private final void handlePlaylistAlt(MediaEntry entry, int reason) {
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

    private final void handleError(PlayerFault error) {
    }

    private final void handleErrorAlt(PlayerFault error) {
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

    private final void handlePositionChange(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    private final void handlePositionChangeAlt(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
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
    public final void onTimelineChanged(Timeline timeline) {
        int type = this.actionType;
    }

    @Override
    public final void onCues(List cues) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        int type = this.actionType;
    }

    @Override
    public final void onCueGroupChanged(CueGroup cueGroup) {
        int type = this.actionType;
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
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
    public final void onPlayerFault(PlayerFault error) {
        int type = this.actionType;
    }

    @Override
    public final void onSkipSilenceChanged(boolean skipSilence) {
        int type = this.actionType;
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (this.actionType) {
            case 0: {
                WaVideoPreviewActivity waVideoPreviewActivity = (WaVideoPreviewActivity) this.activity;
                waVideoPreviewActivity.player.seekTo(5, 0L);
                waVideoPreviewActivity.player.prepare();
                AppHelper.showInfoIconToast(waVideoPreviewActivity, waVideoPreviewActivity.getString(2131952167));
                return;
            }
            default: {
                VideoPreviewDetailActivity videoPreviewDetailActivity = (VideoPreviewDetailActivity) this.activity;
                videoPreviewDetailActivity.player.seekTo(5, 0L);
                videoPreviewDetailActivity.player.prepare();
                AppHelper.showInfoIconToast(videoPreviewDetailActivity, videoPreviewDetailActivity.getString(2131952167));
                return;
            }
        }
    }

    @Override
    public final void onShuffleModeChanged(boolean shuffle) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayerStateChanged(int state, boolean playWhenReady) {
        int type = this.actionType;
    }

    @Override
    public final void onVolumeChanged(float volume) {
        int type = this.actionType;
    }

    @Override
    public final void onSuppressionReasonChanged(int reason) {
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
        int type = this.actionType;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        int type = this.actionType;
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        int type = this.actionType;
    }

    @Override
    public final void onEvents(Event events) {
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
    public final void onMediaItemTransition(MediaEntry entry, int reason) {
        int type = this.actionType;
    }

    @Override
    public final void onSnapshot(PlayerSnapshot snapshot) {
        int type = this.actionType;
    }

    @Override
    public final void onSeekBackIncrementChanged(int seekBackIncrement) {
        int type = this.actionType;
    }

    @Override
    public final void onReset() {
        int type = this.actionType;
    }
}
