package com.recovery.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Shows a video: the platform VideoView, with the platform controls unless they are turned off
 * (a GIF then loops without them).
 */
public class PlayerView extends FrameLayout {
    public final VideoView videoView;
    public final MediaController controller;
    public Object player;
    public long duration;
    public boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(!useController);
            if (duration <= 0) {
                duration = mp.getDuration();
            }
            videoView.start();
        });
    }

    public void setPlayer(Object player) {
        this.player = player;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        videoView.setMediaController(useController ? controller : null);
    }

    public void setVideoPath(String path) {
        if (path != null && !path.isEmpty()) {
            videoView.setVideoPath(path);
        }
    }

    public void bindPath(String path) {
        setVideoPath(path);
    }

    @Override
    protected void onDetachedFromWindow() {
        videoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
