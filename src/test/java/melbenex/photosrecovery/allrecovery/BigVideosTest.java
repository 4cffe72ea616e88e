package melbenex.photosrecovery.allrecovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import java.time.Duration;
import melbenex.photosrecovery.allrecovery.ui.act.BigVideosResultActivity;
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.BigVideosScanningActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the big-video scan opens the list when the media store holds a video of 50 MB or more, and goes back to the hub when not. */
@RunWith(RobolectricTestRunner.class)
public class BigVideosTest {
    private static String nextAfterScan() throws Exception {
        Activity page = Robolectric.buildActivity(BigVideosScanningActivity.class).setup().get();
        for (int i = 0; i < 50 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test public void bigVideoOpensTheListSmallOneDoesNot() throws Exception {
        ContentValues small = new ContentValues();
        small.put(MediaStore.Video.Media.DISPLAY_NAME, "small.mp4");
        small.put(MediaStore.Video.Media.SIZE, 10L * 1024 * 1024);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, small);
        assertEquals(MainActivity.class.getName(), nextAfterScan());
        ContentValues big = new ContentValues();
        big.put(MediaStore.Video.Media.DISPLAY_NAME, "big.mp4");
        big.put(MediaStore.Video.Media.SIZE, 60L * 1024 * 1024);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, big);
        assertEquals(BigVideosResultActivity.class.getName(), nextAfterScan());
    }
}
