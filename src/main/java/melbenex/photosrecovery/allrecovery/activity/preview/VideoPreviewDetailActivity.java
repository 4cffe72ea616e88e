/*
 * Plays a video inside an ImagePreviewActivity using an ExoPlayer attached to a PlayerView.
 * setupContent must run before loadData, because loadData attaches the player to playerView. The
 * player pauses in onPause and onBeforeAction and is stopped and released in onDestroy. If the
 * media item cannot be built, the error is shown to the user as a toast and logged, but the player
 * view is still given the path.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import app.analytics.EventLogger;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import ads2.AppHelper;
import app.selmevio.VideoPreviewListener;
import app.platform2.MediaFileUtils;
import app.preview.ImagePreviewActivity;
import app.text.TextDecoder;

import android.view.View;

import com.recovery.player.PlayerView;

import melbenex.photosrecovery.allrecovery.R;

import java.io.File;

public class VideoPreviewDetailActivity extends ImagePreviewActivity {

    public PlayerView playerView;
    /**
     * Null until loadData runs with a non-null item; every lifecycle hook checks for null before
     * using it.
     */
    public ExoPlayer player;

    @Override
    public final void setupContent() {
        playerView = findViewById(R.id.player_view);
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBeforeAction() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void loadData() {
        if (fileType == 6) {
            resetButtons();
        }
        // With no item no player is created, so the pause and release hooks do nothing.
        if (item == null) {
            return;
        }
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.setDuration(item.sizeLimit);
        player.prepare();
        player.addListener(new VideoPreviewListener(this, 1));
        try {
            MediaItem mediaContentUri = MediaItem.fromUri(MediaFileUtils.getFileUri(this, new File(item.path)));
            player.setMediaItem(mediaContentUri);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showInfoIconToast(this, getString(R.string.error_open_file));
            // Logs the failing path with a decoded event name, through logIfValid with the startup
            // event.
            EventLogger.logIfValid(this, EventLogger.startupEvent, TextDecoder.decodeText("", ""), item.path);
        }
        // Runs even when setting the media item failed.
        playerView.setVideoPath(item.path);
        playerView.requestFocus();
    }

    @Override
    public final void onDestroy() {
        if (player != null) {
            // A failure while stopping or releasing is printed and swallowed, so super.onDestroy
            // still runs.
            try {
                player.stop();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }
}
