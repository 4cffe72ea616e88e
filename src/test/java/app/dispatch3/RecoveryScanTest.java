package app.dispatch3;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import app.scan.FeatureFlags;
import app.scan.ScanResultGrouper;
import app.scan2.ResultNavigator;
import app.storage.ScanResultItem;
import groups.DirGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the deleted-file scan finds a photo in a photo scan and a video in a video scan, each in its own result list. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryScanTest {
    private static void file(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[500]);
        }
    }

    /** Runs the scan the scanning page starts (its onTimerStarted) for one type; returns the names on the result page's list, which the scanning page counts too. */
    private static Set<String> scan(int type, ArrayList counted, ArrayList shown) {
        ScanResultGrouper grouper = FeatureFlags.instance;
        grouper.currentPosition = type;
        grouper.paused = false;
        new DispatchTask(grouper, null, false, 20).run();
        assertEquals(shown, counted);
        Set<String> names = new TreeSet<>(); // a file shows in the all-files group and in its folder's
        for (Object group : shown) {
            for (Object item : ((DirGroup) group).items) {
                names.add(((ScanResultItem) item).name);
            }
        }
        return names;
    }

    @Test public void photoScanFindsThePhotoAndVideoScanTheVideo() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        file(new File(root, "DCIM/Camera"), "holiday.jpg");
        file(new File(root, "Movies"), "clip.mp4");
        file(new File(root, "Download"), "notes.txt");
        assertEquals(Set.of("holiday.jpg"), scan(2, ResultNavigator.photoItems, ResultNavigator.screenshotItems));
        assertEquals(Set.of("clip.mp4"), scan(1, ResultNavigator.videoItems, ResultNavigator.largeFileItems));
    }
}
