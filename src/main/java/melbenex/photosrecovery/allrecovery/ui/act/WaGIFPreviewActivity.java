/*
 * Previews one found file as a looping video without controls. initViews builds the ExoPlayer and
 * binds it to the PlayerView, loadData feeds it the current item's file, and the lifecycle methods
 * pause, resume and release it. The player exists from initViews on, so loadData must run after
 * it, and onResume starts playback through setPlayWhenReady.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import melbenex.photosrecovery.allrecovery.R;
import app.analytics.EventLogger;

import ads.model.MediaPreviewActivity;

import com.recovery.player.PlayerView;

import java.io.File;

import androidx.media3.common.MediaItem;

import app.chatstore.DeleteMediaBean;
import app.chatstore.DownloadFile;

import app.platform2.MediaFileUtils;

import androidx.media3.exoplayer.ExoPlayer;

import app.dispatch.DispatchRunnable;

import app.selmevio.EmptyPlayerListener;

import app.text.TextDecoder;

public class WaGIFPreviewActivity extends MediaPreviewActivity {
    public ExoPlayer player;
    public PlayerView playerView;

    @Override
    public final void initViews() {
        super.initViews();
        PlayerView playerView = findViewById(R.id.wa_gif_player_view);
        this.playerView = playerView;
        // Playback controls are hidden, so the user cannot seek or pause from the view.
        playerView.setUseController(false);
        this.playerView.setVisibility(0);
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        this.player = player;
        this.playerView.setPlayer(player);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wa_media_player_preview;
    }

    @Override
    public final void loadData() {
        DeleteMediaBean deleteMediaBean = this.currentItem;
        DownloadFile downloadFile = deleteMediaBean != null ? deleteMediaBean.entity : null;
        // With no item or entity the path is empty; a failing URI lookup is then caught below, so
        // the view is still bound.
        String filePath = downloadFile != null ? downloadFile.filePath : "";
        try {
            MediaItem source = MediaItem.fromUri(MediaFileUtils.getFileUri(this, new File(filePath)));
            this.player.setMediaItem(source);
        } catch (Exception e) {
            e.printStackTrace();
            String s = TextDecoder.decode("", "");
            EventLogger.logIfValid(this, EventLogger.startupEvent, s, filePath);
        }
        this.playerView.bindPath(filePath);
        this.playerView.requestFocus();
        this.player.addListener(new EmptyPlayerListener());
        // Repeat mode 1 is REPEAT_MODE_ONE, so the clip loops without end.
        this.player.setRepeatMode(1);
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 22);
        this.playerView.post(dispatchRunnable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            try {
                // stop then release frees the player's resources; an error here is only printed,
                // so teardown goes on.
                this.player.stop();
                this.player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
    }
}
