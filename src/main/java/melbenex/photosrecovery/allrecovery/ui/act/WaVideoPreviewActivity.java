/*
 * Previews a found video. loadData builds a new ExoPlayer, binds it to the PlayerView, adds a
 * VideoPreviewListener and sets the current item's file as media, then passes the path and the
 * stored duration to the view. Pausing the activity or finishing an action pauses the player.
 * Destroying it stops and releases the player before the inherited teardown.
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

import app.selmevio.VideoPreviewListener;

import app.text.TextDecoder;

import ads2.AppHelper;

public class WaVideoPreviewActivity extends MediaPreviewActivity {

    public PlayerView playerView;
    public ExoPlayer player;

    @Override
    public final void initViews() {
        super.initViews();
        this.playerView = findViewById(R.id.wa_video_player_view);
        this.playerView.setVisibility(0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wa_media_player_preview;
    }

    @Override
    public final void loadData() {
        DeleteMediaBean mediaBean = this.currentItem;
        DownloadFile itemData = mediaBean != null ? mediaBean.entity : null;
        String path = itemData != null ? itemData.filePath : "";
        // The player stays null until loadData runs, which is why the lifecycle methods below
        // check it for null.
        this.player = new ExoPlayer.Builder(this).build();
        this.playerView.setPlayer(this.player);
        this.player.prepare();
        this.player.addListener(new VideoPreviewListener(this, 0));
        try {
            MediaItem source = MediaItem.fromUri(MediaFileUtils.getFileUri(this, new File(path)));
            this.player.setMediaItem(source);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showInfoIconToast(this, getString(R.string.audio_play_error));
            String s = TextDecoder.decode("", "");
            EventLogger.logIfValid(this, EventLogger.startupEvent, s, path);
        }
        this.playerView.bindPath(path);
        // The duration is set only when the item has an entity.
        if (itemData != null) {
            this.playerView.setDuration(itemData.duration);
        }
        this.playerView.requestFocus();
    }

    @Override
    public final void onActionFinished() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public final void onDestroy() {
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.pause();
        }
    }
}
