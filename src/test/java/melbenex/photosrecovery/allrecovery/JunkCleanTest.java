/*
 * Drives the junk clean from start to end. It writes files of known sizes under external storage,
 * opens the cleaner page, and follows its intents through the scanning page to the result page.
 * There it checks the category totals, changes the ticks, runs the clean and checks which files
 * are left. The helpers write files, poll until a condition holds, lay out a list so that its rows
 * exist, and tap a row by its label. CleanHolder.state is static, so it is shared with every
 * earlier test in the same JVM, and the test resets it first.
 */
package melbenex.photosrecovery.allrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cleanup.CleanHolder;
import app.junk.ui.FileHolder;
import app.junk.ui.HeaderHolder;
import app.junk.ui.ItemHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity;
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity;
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;
import melbenex.photosrecovery.allrecovery.ui.act.WhiteListActivity;
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.SelmeVioScanningActivity;
import melbenex.photosrecovery.allrecovery.ui.dialog.JunkSelmeVioProgressDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import selmevio.CleanCoroutine;
import selmevio.JunkConfig;

/** Job 7: the junk scan lists the junk by category; Clean deletes the ticked entries only and the finish page follows. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    /**
     * The result of mkdirs is ignored because the directory may already exist. Writing size zero
     * bytes makes the file's length equal to size, so the totals shown can be worked out from
     * these numbers.
     */
    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Polls at most 100 rounds, which is about 2 s of real time and 10 s on the looper. The final
     * assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        // Measuring and laying the list out in a 1000 by 4000 area binds its rows. Without that,
        // findViewHolderForAdapterPosition has no holders to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i));
        }
        return rows;
    }

    private static void tap(RecyclerView list, String name) {
        for (RecyclerView.ViewHolder row : rows(list)) {
            // Only file and item rows have a name label; header rows give null and are skipped.
            // The first row whose label matches is clicked.
            TextView label = row instanceof FileHolder ? ((FileHolder) row).getNameView()
                    : row instanceof ItemHolder ? ((ItemHolder) row).getNameView() : null;
            if (label != null && label.getText().toString().equals(name)) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test public void cleanDeletesTheTickedEntriesOnly() throws Exception {
        // the hub's junk scan of an earlier test in this JVM has run; the scan starts idle, as in a new process
        CleanHolder.state.executor.submit(() -> { }).get();
        // A phase of 0 is set only after the empty task has run on the shared executor.
        CleanHolder.state.phase = 0;
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        File root = Environment.getExternalStorageDirectory();
        // The junk files are 3000 + 5000 + 700 + 1100 = 9800 bytes, and the card must show "9.8
        // KB". The photo's 900 bytes are left out of that total.
        File tickedApk = file(new File(root, "Download"), "a.apk", 3000);
        File untickedApk = file(new File(root, "Download"), "b.apk", 5000);
        File tickedLog = file(new File(root, "logs"), "x.log", 700);
        File clearedLog = file(new File(root, "logs"), "y.log", 1100);
        File photo = file(new File(root, "DCIM"), "photo.jpg", 900);

        // the cleaner page: its signature check stops it once it has built its cards and started the scans
        ActivityController<PhoneCleanerActivity> cleaner = Robolectric.buildActivity(PhoneCleanerActivity.class);
        try {
            // Only create runs; the controller still hands back the half-built activity through
            // get().
            cleaner.create();
        } catch (NullPointerException signatureCheck) {
        }
        CleanHolder.state.executor.submit(() -> { }).get(); // the page's own junk scan has begun as the user taps its card
        cleaner.get().getCacheItem().performClick();
        // This call takes the intent off the queue, so later reads see only newer starts.
        Intent scan = shadowOf(cleaner.get()).getNextStartedActivity();
        assertEquals(SelmeVioScanningActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanning = Robolectric.buildActivity(SelmeVioScanningActivity.class, scan).setup().get();
        await(() -> shadowOf(scanning).peekNextStartedActivity() != null);
        Intent next = shadowOf(scanning).getNextStartedActivity();
        assertEquals(SelmeVioResultActivity.class.getName(), next.getComponent().getClassName());
        SelmeVioResultActivity result = Robolectric.buildActivity(SelmeVioResultActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView junkCard = cleaner.get().getCacheItem().getSizeView();
        assertEquals(View.VISIBLE, junkCard.getVisibility());
        assertEquals("9.8 KB", junkCard.getText().toString());

        // headers: installer files (nothing ticked yet), trash files (the logs, ticked by the scan)
        List<String> headers = new ArrayList<>();
        // Every row at first must be a header. Clicking each one has to show its entries, because
        // tap looks for file rows afterwards.
        for (RecyclerView.ViewHolder row : rows(result.recyclerView)) {
            HeaderHolder header = (HeaderHolder) row;
            headers.add(header.getTitle().getText() + " " + header.getSizeText().getText());
            header.getRowView().performClick();
        }
        assertEquals(List.of("Installer files 0 B", "Trash files 1.8 KB"), headers);

        // Tapping a.apk ticks it and tapping y.log unticks it. That leaves 1800 + 3000 - 1100 =
        // 3700 bytes, with a.apk and x.log ticked.
        tap(result.recyclerView, "a.apk");
        tap(result.recyclerView, "y.log");
        assertTrue(result.cleanButton.isEnabled());
        assertEquals(3700L, result.totalSize);

        // This start is taken off the queue here, so the later check finds the finish page next.
        result.findViewById(R.id.ivWhiteList).performClick();
        assertEquals(WhiteListActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        result.cleanButton.performClick();
        // cleanTask is set after the click has been handled, so the test polls for it.
        await(() -> result.cleanTask != null);
        JunkSelmeVioProgressDialog dialog = (JunkSelmeVioProgressDialog) result.cleanTask;
        // Two is the number of ticked files, a.apk and x.log.
        assertEquals(2, dialog.itemCount);

        // the dialog stops on its hidden wait tip; the deletion it starts runs here
        new CleanCoroutine(dialog.viewModel, new ArrayList<>(JunkConfig.defaultItems), null).clean();
        assertFalse(tickedApk.exists());
        assertFalse(tickedLog.exists());
        // b.apk and y.log were unticked and the photo was never junk, so all three must still
        // exist.
        assertTrue(untickedApk.exists() && clearedLog.exists() && photo.exists());

        dialog.onFinish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JunkCleanFinishActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, result.resultMode);
        // elapsedTime holds the same 3700 bytes that totalSize held before the clean.
        assertEquals(3700L, result.elapsedTime);
    }
}
