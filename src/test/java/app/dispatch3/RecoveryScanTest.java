package app.dispatch3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.model.AdModel;
import ads.model.Initializer;
import ads2.AppHelper;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdsInitializer;
import app.dialog.ScanProgressDialog2;
import app.list.DownloadHolder;
import app.media.adapter.MediaGridHolder;
import app.scan.FeatureFlags;
import app.scan.ScanResultGrouper;
import app.scan2.ResultNavigator;
import app.storage.ScanResultItem;
import app.ui.ItemViewHolder;
import groups.DirGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.CommonPreScanActivity;
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;
import melbenex.photosrecovery.allrecovery.activity.RecoveryFinishActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.AudioPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.DocumentPreviewActivity;
import melbenex.photosrecovery.allrecovery.ui.act.MediaAudioListViewActivity;
import melbenex.photosrecovery.allrecovery.ui.act.MediaDeleteFinishActivity;
import melbenex.photosrecovery.allrecovery.ui.act.MediaDocumentListViewActivity;
import melbenex.photosrecovery.allrecovery.ui.act.scanning.CommonFileScanningActivity;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 2: the hub's photo entry opens the pre-scan page, whose Quick scan opens the scanning page; the deleted-file scan finds a photo in a photo scan and a video in a video scan, each in its own result list; the file list recovers and deletes the files chosen by their ticks and its sort row orders them; the document list shows its rows, counts the chosen ones and, after Delete, lists and chooses neither, and a press on its fast-scroll handle leaves it where it is; the audio scan reads each file's length, which the audio list's duration filter keeps. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryScanTest {
    private static void file(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[500]);
        }
    }

    /** Runs the scan the scanning page starts (its onTimerStarted) for one type; returns the names on the result page's list, each of which the scanning page counts once. */
    private static Set<String> scan(int type, ArrayList counted, ArrayList shown) {
        ScanResultGrouper grouper = FeatureFlags.instance;
        grouper.currentPosition = type;
        grouper.paused = false;
        new DispatchTask(grouper, null, false, 20).run();
        Set<String> names = new TreeSet<>(); // a file shows in the all-files group and in its folder's
        for (Object group : shown) {
            for (Object item : ((DirGroup) group).items) {
                names.add(((ScanResultItem) item).name);
            }
        }
        assertEquals(names.size(), counted.size());
        return names;
    }

    /** Runs the main looper until the page starts the given page (a progress dialog waits up to 15 s for an ad). */
    private static void waitFor(Activity page, Class<?> next) throws Exception {
        for (int i = 0; i < 250 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(next.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Chooses the first two files of the page's list by their ticks, each shown and sized; returns them. */
    private static List<ScanResultItem> choose(MediaListViewActivity page) throws Exception {
        RecyclerView list = page.recyclerView;
        for (int i = 0; i < 50 && list.getChildCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<ScanResultItem> chosen = new ArrayList<>();
        for (int i = 0; chosen.size() < 2; i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            if (row instanceof MediaGridHolder) {
                View tick = ((MediaGridHolder) row).clickTarget;
                assertTrue(tick.isShown() && tick.getWidth() > 0 && tick.getHeight() > 0);
                chosen.add((ScanResultItem) page.adapter.items.get(row.getLayoutPosition()));
                if (!tick.isSelected()) tick.performClick(); // ticks stay on after a recovery
            }
        }
        return chosen;
    }

    private static void grantStorage() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @Test public void hubsQuickScanFindsThePhotoAndVideoScanTheVideo() throws Exception {
        grantStorage();
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.photoEntry).performClick();
        CommonPreScanActivity preScan = Robolectric.buildActivity(CommonPreScanActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        View quickScan = preScan.findViewById(R.id.prescan_quick_scan);
        assertTrue(quickScan.isShown() && quickScan.getWidth() > 0 && quickScan.getHeight() > 0);
        quickScan.performClick();
        waitFor(preScan, CommonFileScanningActivity.class); // whose scan follows
        File root = Environment.getExternalStorageDirectory();
        file(new File(root, "DCIM/Camera"), "holiday.jpg");
        file(new File(root, "Movies"), "clip.mp4");
        file(new File(root, "Download"), "notes.txt");
        assertEquals(Set.of("holiday.jpg"), scan(2, ResultNavigator.photoItems, ResultNavigator.screenshotItems));
        assertEquals(Set.of("clip.mp4"), scan(1, ResultNavigator.videoItems, ResultNavigator.largeFileItems));
    }

    @Test public void recoverReportsItsCopiesAndDeleteRemovesTheChosenPhotos() throws Exception {
        MediaListViewActivity page = openPhotos(3, System.currentTimeMillis());

        File copies = new File(AdModel.typeTwoDir);
        int before = copies.exists() ? copies.list().length : 0;
        List<ScanResultItem> chosen = choose(page);
        page.findViewById(R.id.recoverButton).performClick();
        assertEquals(chosen, ((ScanProgressDialog2) page.pendingDialog).items);
        waitFor(page, RecoveryFinishActivity.class);
        assertEquals(2, page.recoveryTotal);
        assertEquals(copies.list().length - before, page.recoveredCount); // FileUtils.uniqueFileName's hidden name format stops each copy here

        chosen = choose(page);
        page.findViewById(R.id.deleteButton).performClick();
        waitFor(page, MediaDeleteFinishActivity.class);
        for (ScanResultItem item : chosen) assertFalse(new File(item.path).exists());
        assertEquals(1, new File(chosen.get(0).path).getParentFile().list().length);
        assertEquals(1, rows(page, 1)); // the list drops the deleted rows
    }

    /** Writes n photos, the first last changed at the given time, scans them and opens the photo list on their folder. */
    private static MediaListViewActivity openPhotos(int n, long firstModified) throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        for (int i = 0; i < n; i++) file(camera, i + ".jpg");
        assertTrue(new File(camera, "0.jpg").setLastModified(firstModified));
        grantStorage();
        scan(2, ResultNavigator.photoItems, ResultNavigator.screenshotItems);
        Initializer.getSharedList(2).clear(); // the result page opens the folder
        Initializer.getSharedList(2).addAll(((DirGroup) ResultNavigator.screenshotItems.get(0)).items);
        return Robolectric.buildActivity(MediaListViewActivity.class).setup().get();
    }

    /** Runs the main looper until the photo list shows the expected number of photos (1 s at most); returns the number shown. */
    private static int rows(MediaListViewActivity page, int expected) throws Exception {
        int rows = -1;
        for (int i = 0; i < 50 && rows != expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            rows = 0;
            for (Object item : page.adapter.items) if (item instanceof ScanResultItem) rows++;
        }
        return rows;
    }

    @Test public void photoListLastMonthKeepsTheRecentPhotos() throws Exception {
        MediaListViewActivity page = openPhotos(3, System.currentTimeMillis() - Duration.ofDays(90).toMillis());
        assertEquals(3, rows(page, 3));
        TextView label = page.findViewById(R.id.timeFilterText);
        assertEquals(page.getString(R.string.filter_all_time), label.getText().toString());
        page.findViewById(R.id.timeFilterView).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        assertEquals(page.getString(R.string.filter_last_month), label.getText().toString());
        assertEquals(2, rows(page, 2));
    }

    /** Runs the main looper until the photo list shows its photos in the expected order (1 s at most); returns the order shown. */
    private static String order(MediaListViewActivity page, String expected) throws Exception {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 50 && !expected.contentEquals(names); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            names.setLength(0);
            for (Object item : page.adapter.items) if (item instanceof ScanResultItem) names.append(((ScanResultItem) item).name).append(' ');
        }
        return names.toString();
    }

    /** Picks the sort row's choice at the given place; returns the row's word. */
    private static String sort(MediaListViewActivity page, int choice) {
        page.findViewById(R.id.sortButton).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).findViewById(choice + 1).performClick();
        return ((TextView) page.findViewById(R.id.sortLabel)).getText().toString();
    }

    @Test public void photoListSortRowOrdersThePhotos() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Files.write(new File(camera, "1.jpg").toPath(), new byte[2000]);
        assertTrue(new File(camera, "1.jpg").setLastModified(System.currentTimeMillis() - Duration.ofDays(10).toMillis()));
        Files.write(new File(camera, "2.jpg").toPath(), new byte[1000]);
        MediaListViewActivity page = openPhotos(1, System.currentTimeMillis() - Duration.ofDays(90).toMillis()); // 0.jpg: 500 bytes
        assertEquals("Newest first", ((TextView) page.findViewById(R.id.sortLabel)).getText().toString());
        assertEquals("2.jpg 1.jpg 0.jpg ", order(page, "2.jpg 1.jpg 0.jpg "));
        assertEquals("Oldest first", sort(page, 1));
        assertEquals("0.jpg 1.jpg 2.jpg ", order(page, "0.jpg 1.jpg 2.jpg "));
        assertEquals("Largest first", sort(page, 2));
        assertEquals("1.jpg 2.jpg 0.jpg ", order(page, "1.jpg 2.jpg 0.jpg "));
        page.findViewById(R.id.timeFilterView).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        assertEquals("1.jpg 2.jpg ", order(page, "1.jpg 2.jpg "));
    }

    @Config(qualifiers = "w360dp-h760dp")
    @Test public void pressingTheFastScrollHandleKeepsTheListWhereItIs() throws Exception {
        String[] names = new String[60];
        for (int i = 0; i < names.length; i++) names[i] = i + ".txt";
        MediaDocumentListViewActivity page = chooseDocuments(names);
        RecyclerView list = page.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() / 2);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 1); // a scroll shows the handle beside the list's place
        shadowOf(Looper.getMainLooper()).idle();
        int shown = list.getChildAdapterPosition(list.getChildAt(0));
        View handle = ((RecyclerViewFastScroller) page.findViewById(R.id.fastscroll)).handleView;
        assertTrue(handle.isShown());
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + handle.getWidth() / 2f, at[1] + handle.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        int after = list.getChildAdapterPosition(list.getChildAt(0));
        assertTrue(shown + " -> " + after, Math.abs(after - shown) < shown / 2);
    }

    /** Opens the document list on the given files' folder and clicks every row shown. */
    private static MediaDocumentListViewActivity chooseDocuments(String... names) throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        for (String name : names) file(download, name);
        scan(8, ResultNavigator.documentItems, ResultNavigator.residualItems);
        Initializer.getSharedList(8).clear(); // the result page opens the folder
        Initializer.getSharedList(8).addAll(((DirGroup) ResultNavigator.residualItems.get(0)).items);
        Intent intent = new Intent().putExtra(AppHelper.decodeText("", ""), 8); // the result page's type, under its hidden key
        ActivityController<MediaDocumentListViewActivity> controller = Robolectric.buildActivity(MediaDocumentListViewActivity.class, intent);
        MediaDocumentListViewActivity page = controller.get();
        page.setupContent(null); // the page's own set-up, which its signature check follows
        controller.visible();
        RecyclerView list = page.recyclerView;
        for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        for (int i = 0; i < list.getChildCount(); i++) {
            ((ItemViewHolder) list.getChildViewHolder(list.getChildAt(i))).clickTarget.performClick();
        }
        return page;
    }

    @Config(qualifiers = "h1000dp") // room for both rows
    @Test public void documentListShowsItsRowsAndCountsTheChosenOnes() throws Exception {
        MediaDocumentListViewActivity page = chooseDocuments("notes.txt", "plan.pdf");
        TextView restore = page.findViewById(R.id.tv_delete_all);
        assertEquals(page.getString(R.string.restore_selected_count, "2"), restore.getText().toString());
        assertTrue(restore.isEnabled() && page.findViewById(R.id.iv_retry_recovery).isEnabled());
    }

    @Config(qualifiers = "h1000dp")
    @Test public void aFoundDocumentOpensWithItsOwnType() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        MediaDocumentListViewActivity page = chooseDocuments("notes.txt");
        ScanResultItem notes = (ScanResultItem) page.adapter.getSelectedItems().get(0);
        // the preview's extras go under hidden keys: the page gets the file alone
        ActivityController<DocumentPreviewActivity> controller = Robolectric.buildActivity(DocumentPreviewActivity.class, new Intent(page, DocumentPreviewActivity.class).putExtra("", notes));
        try {
            controller.create();
        } catch (RuntimeException unsigned) {
            // the signature check throws after the page has set itself up
        }
        DocumentPreviewActivity preview = controller.visible().get();
        preview.findViewById(R.id.doc_action).performClick(); // Open
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Config(qualifiers = "h1000dp")
    @Test public void documentListDropsTheDeletedRowsAndChoosesNothing() throws Exception {
        grantStorage();
        MediaDocumentListViewActivity page = chooseDocuments("old.txt", "draft.pdf");
        List<Object> chosen = new ArrayList<>(page.adapter.getSelectedItems());
        assertEquals(2, chosen.size());
        page.findViewById(R.id.iv_retry_recovery).performClick(); // the page's Delete
        waitFor(page, MediaDeleteFinishActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (Object item : chosen) assertFalse(page.adapter.items.contains(item));
        TextView restore = page.findViewById(R.id.tv_delete_all);
        assertEquals(page.getString(R.string.restore_selected_count, "0"), restore.getText().toString());
        assertFalse(restore.isEnabled() || page.findViewById(R.id.iv_retry_recovery).isEnabled());
    }

    /** Writes the audio files with their lengths, scans them and opens the audio list on their folder. */
    private static MediaAudioListViewActivity openAudio(String[][] files) throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        for (String[] f : files) {
            file(music, f[0]);
            ShadowMediaMetadataRetriever.addMetadata(new File(music, f[0]).getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, f[1]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(music, f[0]).getPath()), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(f[1]), 0));
        }
        scan(3, ResultNavigator.audioItems, ResultNavigator.emptyFolderItems);
        Initializer.getSharedList(3).clear(); // the result page opens the folder
        Initializer.getSharedList(3).addAll(((DirGroup) ResultNavigator.emptyFolderItems.get(0)).items);
        ActivityController<MediaAudioListViewActivity> controller = Robolectric.buildActivity(MediaAudioListViewActivity.class);
        MediaAudioListViewActivity page = controller.get();
        page.setupContent(null); // the page's own set-up, which its signature check follows
        controller.visible();
        return page;
    }

    @Test public void miniPlayerOpensThePreviewAtItsTimeAndBackStopsTheSound() throws Exception {
        ActivityController<VaultListActivity> vault = Robolectric.buildActivity(VaultListActivity.class); // the user looks into the vault
        vault.get().setupContent(null);
        vault.start().resume().visible().pause().stop().destroy(); // and leaves it
        MediaAudioListViewActivity page = openAudio(new String[][]{{"song.mp3", "60000"}});
        RecyclerView list = page.recyclerView;
        for (int i = 0; i < 50 && !(list.getChildCount() > 0 && list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1)) instanceof DownloadHolder); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DownloadHolder row = (DownloadHolder) list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1));
        assertFalse(page.searchEdit.isShown()); // the search box starts hidden
        Drawable paused = row.selectButton.getDrawable().getCurrent();
        row.selectButton.performClick(); // the row's Play
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(page.miniPlayer.isShown() && page.miniPlayer.seekBar.getProgress() >= 3000);
        assertNotSame(paused, row.selectButton.getDrawable().getCurrent()); // Play turns to pause
        assertTrue(row.progressBar.isShown() && row.progressBar.getHeight() > 0 && row.progressBar.getProgress() >= 2000); // the ring follows the sound
        row.selectButton.performClick(); // Play on the row that plays pauses it, and again plays on
        assertFalse(AdsInitializer.isPlaying());
        row.selectButton.performClick();
        assertTrue(AdsInitializer.isPlaying());
        page.miniPlayer.performClick();
        assertEquals(AudioPreviewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the preview's extras go under hidden keys, where its file type overwrites the file: the page gets the file alone
        Intent intent = new Intent(page, AudioPreviewActivity.class).putExtra("", page.miniPlayer.item);
        ActivityController<AudioPreviewActivity> controller = Robolectric.buildActivity(AudioPreviewActivity.class, intent);
        try {
            controller.create();
        } catch (RuntimeException unsigned) {
            // the signature check throws after the page has set itself up
        }
        AudioPreviewActivity preview = controller.visible().get();
        int shown = preview.seekBar.getProgress();
        assertTrue(shown >= 3000);
        assertEquals("00:03", preview.currentTimeView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(preview.seekBar.getProgress() > shown); // the sound goes on by itself from the time shown
        preview.seekBar.setProgress(1000); // a seek while it plays: the lists that play audio are told, the sound goes on
        shadowOf(preview.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(preview.seekBar);
        assertTrue(AdsInitializer.isPlaying() && page.miniPlayer.isShown());
        preview.onBackPressed();
        assertFalse(AdsInitializer.isPlaying());
        page.onBackPressed(); // leaves the list
        assertTrue(page.isFinishing());
    }

    @Test public void audioScanReadsEachLengthForTheDurationFilter() throws Exception {
        MediaAudioListViewActivity page = openAudio(new String[][]{{"call.mp3", "120000"}, {"talk.mp3", "600000"}, {"show.mp3", "1800000"}});
        page.findViewById(R.id.file_menu).performClick();
        LinearLayout options = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i)).getText().toString().equals(page.getString(R.string.filter_audio_5_to_20_min))) options.getChildAt(i).performClick();
        }
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < 50 && names.size() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            names.clear();
            for (Object item : page.adapter.items) if (item instanceof ScanResultItem) names.add(((ScanResultItem) item).name);
        }
        assertEquals(Set.of("talk.mp3"), names);
    }
}
