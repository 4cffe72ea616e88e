package com.shuyu.gsyvideoplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StandardGSYVideoPlayerTest {
    @Test public void timesAreMinutesAndSeconds() {
        assertEquals("00:00", CommonUtil.stringForTime(0));
        assertEquals("01:05", CommonUtil.stringForTime(65_000));
        assertEquals("1:00:01", CommonUtil.stringForTime(3_601_000));
    }

    @Test public void playerStartsIdleAndGoesBackToNormalOnSetUp() {
        Context context = RuntimeEnvironment.getApplication();
        StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(context, null);
        assertEquals(-1, player.getCurrentState());
        assertFalse(player.isInPlayingState());
        player.setUp("/sdcard/none.mp4", false, "");
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertEquals(0L, player.getDuration());
    }

    @Test public void failedOpenEndsInError() {
        StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(RuntimeEnvironment.getApplication(), null);
        player.setUp("/no/such/file.mp4", false, "");
        player.onError(1, 0);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_ERROR, player.getCurrentState());
        assertFalse(player.isInPlayingState());
    }

    @Test public void photoViewIsAnImageView() {
        assertTrue(new PhotoView(RuntimeEnvironment.getApplication()) instanceof android.widget.ImageView);
    }
}
