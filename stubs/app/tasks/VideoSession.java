// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.lang.ref.Reference;

public class VideoSession {
    public int state;
    public boolean muted;
    public VideoPlayer player;
    public ControlListener control;
    public PlaybackUi controller = new PlaybackUi();
    public Reference<AdBannerPresenter> presenterRef;
    public Reference<PopupDialog> ref;
    public TimerQueue timerQueue;

    public void play() {
    }

    public void pause() {
    }

    public void onPlayerPaused() {
    }

    public Object eventListener;
    public boolean adInfoShown;
    public boolean adInfoVisible;
    public Object fullscreenListener;

    public VideoSession() {
    }

    public VideoSession(Object settings, MediaInfo media, Object video, Object loader) {
    }

    public void bind(android.view.View view, android.content.Context context) {
    }
}
