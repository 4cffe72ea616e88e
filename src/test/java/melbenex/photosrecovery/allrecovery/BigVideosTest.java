/*
 * Runs the big-video scan page and its result page under Robolectric. The scan tests put rows into
 * the media store and read which activity the scan page starts. The list tests skip the query and
 * feed rows to the page through a LoadCallback, then tap its controls and read its public fields.
 * Rows put into the media store stay there for the rest of a test, so each later scan also sees
 * the earlier rows. Both pumping helpers mix real sleeps with looper time, so that work posted
 * from other threads gets to run.
 */
package melbenex.photosrecovery.allrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ads.callbacks.DispatchRunnable;
import app.loader.LoadCallback;
import app.storage.ScanResultItem;
import java.io.File;
import java.time.Duration;
import melbenex.photosrecovery.allrecovery.ui.act.BigVideosResultActivity;
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.BigVideosScanningActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 9: the big-video scan opens the list when the media store holds a video of 50 MB or more, and goes back to the hub when not; the list deletes what is picked, counting the space of only the files it removed, and keeps the videos of the size picked. */
@RunWith(RobolectricTestRunner.class)
public class BigVideosTest {
    /**
     * Each round sleeps 20 ms of real time and then moves the main looper 100 ms ahead, for at
     * most 50 rounds. It stops as soon as a start is queued. getNextStartedActivity then takes
     * that intent off the queue, and if nothing was started, the call on its null component fails
     * the test.
     */
    private static String nextAfterScan() throws Exception {
        Activity page = Robolectric.buildActivity(BigVideosScanningActivity.class).setup().get();
        for (int i = 0; i < 50 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Ten megabytes is 10,485,760 bytes, under the 50 MB line, so the first scan must go to the
     * hub. The 60 MB row is added while the small row is still in the store, so the second scan
     * has to pick out the big one.
     */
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

    @Test public void deleteOpensItsDialogOnTheLoadedList() throws Exception {
        // The external directory and the storage permission are set up before the page is built,
        // so the page starts with access to storage.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        BigVideosResultActivity page = Robolectric.buildActivity(BigVideosResultActivity.class).setup().get();
        // the row the hidden list query would give, through the page's load callback
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        // createNewFile must return true, so the file is new and empty. After the delete, its
        // absence can only mean the delete removed it.
        assertTrue(video.createNewFile());
        ScanResultItem item = new ScanResultItem();
        item.name = video.getName();
        item.path = video.getPath();
        // The size goes in createdTime, and the check on totalSize at the end compares against it.
        item.createdTime = 60L * 1024 * 1024;
        ScanResultItem gone = new ScanResultItem(); // removed since the scan: it frees nothing
        gone.name = "gone.mp4";
        // This path sits in the same directory, but no file is ever made there.
        gone.path = new File(video.getParent(), gone.name).getPath();
        gone.createdTime = 70L * 1024 * 1024;
        LoadCallback load = new LoadCallback(page, 18);
        load.onVideoFound(item, item.path, item.createdTime);
        load.onVideoFound(gone, gone.path, gone.createdTime);
        // The total given is the sum of both rows: 60 MB + 70 MB = 136,314,880 bytes.
        load.onScanFinished(item.createdTime + gone.createdTime);
        idle();
        // Tapping the select icon before delete marks the rows for deletion.
        page.selectIcon.performClick();
        page.deleteButton.performClick();
        idle();
        // its wait tip (hidden) stops the dialog's show; the delete work behind it removes the file
        assertNotNull(page.dialogHolder);
        // The runnable is run here by hand, because the dialog never gets as far as starting it.
        new DispatchRunnable(page.dialogHolder, 2, 7).run();
        idle();
        assertFalse(video.exists());
        // The expected total is 62,914,560 bytes, the 60 MB of the one real file. It is not
        // 136,314,880, since the missing file frees nothing.
        assertEquals(item.createdTime, page.dialogHolder.totalSize);
    }

    /**
     * The sizes 60, 150 and 250 MB each fall in a different band. Only 150 lies between 100 and
     * 200, so picking that band should leave one row.
     */
    @Test public void sizeChoiceKeepsTheVideosInItsRange() throws Exception {
        BigVideosResultActivity page = Robolectric.buildActivity(BigVideosResultActivity.class).setup().get();
        LoadCallback load = new LoadCallback(page, 18);
        for (long mb : new long[]{60, 150, 250}) {
            ScanResultItem item = new ScanResultItem();
            item.name = mb + ".mp4";
            item.createdTime = mb * 1024 * 1024;
            load.onVideoFound(item, item.name, item.createdTime);
        }
        load.onScanFinished(0);
        idle();
        assertEquals(3, page.filteredItems.size());
        page.thumbIcon.performClick();
        // The test expects the third child of the popup's content, index 2, to be the 100 to 200
        // MB choice.
        TextView row = (TextView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2);
        assertEquals(page.getString(R.string.filter_video_100_to_200_mb), row.getText().toString());
        row.performClick();
        idle();
        assertEquals(1, page.filteredItems.size());
        assertEquals("150.mp4", page.filteredItems.get(0).name);
    }

    /**
     * Runs a fixed 20 rounds with no early exit: about 400 ms of real time and 2 s on the looper
     * clock.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
