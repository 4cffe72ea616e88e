/*
 * Builds small greyscale PNGs in the cache folder and checks that DispatchListener.isSimilar pairs
 * a slightly brightened copy but not a checkerboard. It then lists photos in a fake media store,
 * runs the BackupHolder scan and opens CleanSimilarMediaActivity on the result. Each page test
 * waits for the scan and then for the page's rows by polling with short sleeps while advancing the
 * main looper. The page checks cover the group rows, which photos start ticked, what Clean deletes
 * and how the date filter narrows the groups.
 */
package app.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import app.cleanup.BackupHolder;
import app.storage.ScanResultItem;
import app.work.DispatchListener;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import testsupport.MediaStoreProvider;

/** Job 8: the similar-photo scan fingerprints files and pairs a near copy, not a different picture; its page lists the groups and cleans all but each group's first photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosTest {
    /**
     * Gives the grey level of one pixel; photo clamps it to 0..255, so a shade may overshoot
     * without failing.
     */
    private interface Shade { int at(int x, int y); }

    /**
     * Paints a 64 by 64 image from the shade, saves it as a lossless PNG under the given name and
     * returns a record pointing at it; the same name twice overwrites the file.
     */
    private static ImageRecord photo(String name, Shade shade) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int v = Math.max(0, Math.min(255, shade.at(x, y)));
                bitmap.setPixel(x, y, Color.rgb(v, v, v));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageRecord record = new ImageRecord();
        record.path = file.getAbsolutePath();
        assertNotNull(new ThumbnailLoader().computeFingerprint(record));
        return record;
    }

    @Test public void nearCopyIsSimilarDifferentPictureIsNot() throws Exception {
        // A left-to-right ramp where grey rises by 4 per column, from 0 at x 0 to 252 at x 63.
        ImageRecord original = photo("a.png", (x, y) -> x * 4);
        // The same ramp lifted by 6, with the pixel at (10, 10) lifted by a further 40, so 86
        // where the original has 40: a near copy with one local change must still count as
        // similar.
        ImageRecord brighter = photo("b.png", (x, y) -> x * 4 + 6 + (x == 10 && y == 10 ? 40 : 0));
        ImageRecord other = photo("c.png", (x, y) -> ((x / 16 + y / 16) % 2) * 255);
        assertTrue(DispatchListener.isSimilar(original, brighter));
        assertFalse(DispatchListener.isSimilar(original, other));
    }

    /** Runs the background similar-photo scan over the given photos, then opens the page on its groups. */
    private static CleanSimilarMediaActivity openPage(ImageRecord... records) throws Exception {
        // The provider's image list is static and shared, so it is emptied first to keep files
        // from another test out of the scan.
        MediaStoreProvider.images.clear();
        for (ImageRecord record : records) {
            MediaStoreProvider.images.add(new File(record.path));
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        BackupHolder.instance.runSession(true);
        // Waits up to about two seconds, 100 sleeps of 20 ms, while the session's phase still
        // reads 10; the page opens afterwards either way.
        for (int i = 0; i < 100 && BackupHolder.instance.phase == 10; i++) {
            Thread.sleep(20);
        }
        CleanSimilarMediaActivity page = Robolectric.buildActivity(CleanSimilarMediaActivity.class).setup().get();
        awaitRows(page, 1);
        return page;
    }

    /**
     * Polls up to 50 times: each pass sleeps 20 ms so background threads can run, then advances
     * the main looper 100 ms so their posted UI updates land. It stops once the list has minimum
     * rows and the loading view is no longer visible.
     */
    private static void awaitRows(CleanSimilarMediaActivity page, int minimum) throws Exception {
        for (int i = 0; i < 50 && (page.adapter.items.size() < minimum || page.loadingView.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test public void pageListsTheGroupOfTheBackgroundScan() throws Exception {
        CleanSimilarMediaActivity page = openPage(photo("a.png", (x, y) -> x * 4), photo("b.png", (x, y) -> x * 4 + 6),
                photo("c.png", (x, y) -> x * 4 + 3), photo("d.png", (x, y) -> ((x / 16 + y / 16) % 2) * 255));
        // one group: its header row, then the three look-alikes; the different photo is left out
        List<String> shown = new ArrayList<>();
        for (ScanResultItem item : page.adapter.items) {
            // Header rows carry no path, so they are shown as "group"; photo rows by file name.
            shown.add(item.path == null ? "group" : new File(item.path).getName());
        }
        // Only the rows after the header are sorted, since the order of photos inside a group is
        // not fixed while the header must stay first.
        Collections.sort(shown.subList(1, shown.size()));
        assertEquals(List.of("group", "a.png", "b.png", "c.png"), shown);

        // the group keeps its first photo: the boxes show the other two picked, and Clean deletes only those
        File kept = new File(page.adapter.items.get(1).path);
        assertFalse(page.adapter.selectedItems.contains(page.adapter.items.get(1)));
        assertTrue(page.adapter.selectedItems.containsAll(page.adapter.items.subList(2, 4)));
        page.cleanButton.performClick();
        // Deletion runs off the main thread, so this waits up to about a second for the last
        // picked file to disappear.
        for (int i = 0; i < 50 && new File(page.adapter.items.get(3).path).exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(kept.exists());
        assertFalse(new File(page.adapter.items.get(2).path).exists());
    }

    @Test public void dateRowLastMonthKeepsTheRecentGroup() throws Exception {
        ImageRecord[] old = {photo("e.png", (x, y) -> ((x / 16 + y / 16) % 2) * 200), photo("f.png", (x, y) -> ((x / 16 + y / 16) % 2) * 200 + 6)};
        for (ImageRecord record : old) {
            // Backdates both files by 100 days, outside a last-month window; setLastModified must
            // succeed or the filter check proves nothing.
            assertTrue(new File(record.path).setLastModified(System.currentTimeMillis() - Duration.ofDays(100).toMillis()));
        }
        CleanSimilarMediaActivity page = openPage(photo("a.png", (x, y) -> x * 4), photo("b.png", (x, y) -> x * 4 + 6), old[0], old[1]);
        // Six rows under all time: two groups, each a header plus two photos.
        assertEquals(6, page.adapter.items.size());
        assertEquals(page.getString(R.string.filter_all_time), page.timeFilterText.getText().toString());
        page.timeFilterView.performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        // Minimum 0 waits only for loading to end, since the filtered list is shorter than before.
        awaitRows(page, 0);
        assertEquals(page.getString(R.string.filter_last_month), page.timeFilterText.getText().toString());
        List<String> shown = new ArrayList<>();
        for (ScanResultItem item : page.adapter.items.subList(1, page.adapter.items.size())) {
            shown.add(new File(item.path).getName());
        }
        Collections.sort(shown);
        assertEquals(List.of("a.png", "b.png"), shown);
    }
}
