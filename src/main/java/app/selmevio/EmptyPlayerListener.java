package app.selmevio;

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

import java.util.List;

public final class EmptyPlayerListener implements ListenerTarget {

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    @Override
    public final void onCueGroupChanged(CueGroup cueGroup) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onPlayerFault(PlayerFault error) {
    }

    @Override
    public final void onSkipSilenceChanged(boolean skipSilence) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onShuffleModeChanged(boolean shuffle) {
    }

    @Override
    public final void onPlayerStateChanged(int state, boolean playWhenReady) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onSuppressionReasonChanged(int reason) {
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

    @Override
    public final void onEvents(Event events) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onMediaItemTransition(MediaEntry entry, int reason) {
    }

    @Override
    public final void onSnapshot(PlayerSnapshot snapshot) {
    }

    @Override
    public final void onSeekBackIncrementChanged(int seekBackIncrement) {
    }

    @Override
    public final void onReset() {
    }
}
