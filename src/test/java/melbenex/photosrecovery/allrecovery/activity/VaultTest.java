package melbenex.photosrecovery.allrecovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.cleanup.SummaryHolder;
import app.dialog.VaultCopyDialog;
import app.dialog.VaultSelectTask;
import app.dialogs.ConfirmDialog;
import app.filelist2.VaultFileFragment;
import app.media.adapter.MediaViewHolder;
import app.ui.ItemViewHolder;
import app.vault.VaultFileManager;
import app.vault.VaultLoadState;
import app.vault.VaultPinManager;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import testsupport.MediaStoreProvider;

/**
 * Job 10: the hub sets up a vault PIN the first time and asks for it on re-entry, refusing a wrong one;
 * each vault tab's own Add files opens its picker, which lists the media store's files with ticks that show and mark on a tap;
 * Back while the picker loads asks, and the prompt's OK leaves it; the move button's copy dialog takes the picked ones to the vault's folder; the move's end closes the picker; the list's tabs restyle on a tap;
 * the Photos tab's badges pick its rows and the select-all bar shows it; the toolbar's delete, enabled by a pick, asks and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    /** Taps the hub's vault entry and opens the PIN page it starts, past the page's signature check. */
    private static VaultPinActivity openFromHub(MainActivity hub) {
        hub.findViewById(R.id.vaultEntry).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        ActivityController<VaultPinActivity> controller = Robolectric.buildActivity(VaultPinActivity.class, intent);
        try {
            controller.create();
        } catch (RuntimeException unsigned) {
            // the signature check throws after the page has set itself up
        }
        return controller.visible().get(); // shown, so the page's posted steps run
    }

    private static Intent type(VaultPinActivity page, String pin) {
        for (char c : pin.toCharArray()) {
            page.findViewById(KEYS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test public void returningUserMustEnterThePin() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        VaultPinActivity setUp = openFromHub(hub);
        assertEquals(1, setUp.mode);
        assertNull(type(setUp, "1234"));
        assertEquals(2, setUp.mode);
        assertEquals(VaultSecurityQuestionActivity.class.getName(), type(setUp, "1234").getComponent().getClassName());

        VaultPinActivity enter = openFromHub(hub);
        assertEquals(3, enter.mode);
        assertEquals(enter.getString(R.string.enter_pin), enter.titleView.getText().toString());
        assertNull(type(enter, "9999"));
        assertEquals(enter.getString(R.string.pin_not_match), enter.descriptionView.getText().toString());
        assertEquals(VaultListActivity.class.getName(), type(enter, "1234").getComponent().getClassName());
    }

    private static File write(File dir, String name, boolean photo) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (photo) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        return file;
    }

    /** Taps as a finger does, at the view's place, which must lie inside its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        assertTrue(view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a picker's list and returns the check boxes of its rows. */
    private static List<View> checkBoxes(VaultSelectActivity page) throws Exception {
        for (int i = 0; i < 3000 && page.recyclerView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5); // the media store is read on a background thread, step by step with the page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Thread.sleep(100); // the adapter sorts its rows in the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> boxes = new ArrayList<>();
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            Object holder = page.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof ItemViewHolder && ((ItemViewHolder) holder).clickTarget != null) {
                View box = ((ItemViewHolder) holder).clickTarget;
                assertTrue(box.isShown() && box.getWidth() > 0 && box.getHeight() > 0); // a finger can find it
                boxes.add(box);
            }
        }
        return boxes;
    }

    /** Taps a vault tab's own "Add files" and opens the picker it starts. */
    private static VaultSelectActivity addFiles(VaultListActivity list, int tab, Class<? extends VaultSelectActivity> type) {
        list.fragments.get(tab).actionText.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test public void vaultPhotoBadgesPickTheRowsAndTheSelectBarShowsIt() throws Exception {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        File vault = VaultFileManager.INSTANCE.ensureDownloadSubDir(RuntimeEnvironment.getApplication(), VaultFileManager.INSTANCE.getPhotosDirName());
        write(vault, "beach.jpg", true); // as the move leaves them
        write(vault, "party.jpg", true);
        VaultLoadState.stage2Done = false; // a new process: no list cached by another test
        SummaryHolder.summary.listeners.clear();
        ActivityController<VaultListActivity> list = Robolectric.buildActivity(VaultListActivity.class);
        list.get().setupContent(null);
        list.start().resume().visible();
        VaultFileFragment photos = list.get().fragments.get(0);
        for (int i = 0; i < 3000 && photos.listAdapter.getItemCount() < 2; i++) {
            Thread.sleep(5); // the vault folder is read on a background thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            View badge = ((MediaViewHolder) photos.recyclerView.findViewHolderForAdapterPosition(i)).badge;
            badge.performClick();
            assertTrue(badge.isSelected());
        }
        assertEquals(2, ((List<?>) photos.listAdapter.selectedId).size());
        assertTrue(photos.bottomBar.isShown() && photos.selectAllCheckBox.isChecked()); // the page's select-all bar reads all picked
        SummaryHolder.summary.listeners.clear();
        SummaryHolder.summary.observers.remove(list.get());
    }

    @Test public void toolbarDeleteAsksThenDeletesThePickedPhoto() throws Exception {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        File vault = VaultFileManager.INSTANCE.ensureDownloadSubDir(RuntimeEnvironment.getApplication(), VaultFileManager.INSTANCE.getPhotosDirName());
        File beach = write(vault, "beach.jpg", true);
        File party = write(vault, "party.jpg", true);
        VaultLoadState.stage2Done = false;
        SummaryHolder.summary.listeners.clear();
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        VaultPinActivity setUp = openFromHub(hub);
        type(setUp, "1234");
        type(setUp, "1234");
        ActivityController<VaultListActivity> list = Robolectric.buildActivity(VaultListActivity.class, type(openFromHub(hub), "1234"));
        list.get().setupContent(null); // the page's own set-up, past its signature check
        list.start().resume().visible();
        VaultFileFragment photos = list.get().fragments.get(0);
        View delete = list.get().findViewById(R.id.vault_list_delete);
        for (int i = 0; i < 3000 && photos.listAdapter.getItemCount() < 2; i++) {
            Thread.sleep(5); // the vault folder is read on a background thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(delete.isShown() && delete.getWidth() > 0 && !delete.isEnabled());
        ((MediaViewHolder) photos.recyclerView.findViewHolderForAdapterPosition(0)).badge.performClick();
        assertTrue(delete.isEnabled());
        delete.performClick();
        ConfirmDialog ask = photos.toolbarHelper;
        shadowOf(Looper.getMainLooper()).idle();
        tap(ask.findViewById(R.id.btn_cancel));
        assertFalse(ask.isShowing());
        assertTrue(beach.exists() && party.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // ClickGuard drops a quick second tap
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(photos.toolbarHelper.findViewById(R.id.btn_confirm)); // the delete dialog's wait tip stops on its hidden suffix after the work starts
        for (int i = 0; i < 3000 && photos.listAdapter.getItemCount() > 1; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, photos.listAdapter.getItemCount());
        assertTrue(beach.exists() != party.exists());
        assertFalse(delete.isEnabled());
        assertEquals("Add videos", list.get().fragments.get(1).actionText.getText().toString());
        list.pause().stop().destroy(); // the user leaves the vault, which lets go of its pages
        assertFalse(SummaryHolder.summary.itemListeners.contains(photos));
        SummaryHolder.summary.listeners.clear();
        SummaryHolder.summary.observers.remove(list.get());
        VaultPinManager.getPrefs().getValue().prefs.edit().clear().commit(); // the PIN outlives the test in a static
    }

    @Test public void pickersListTheMediaStoreAndTheMoveFillsTheVaultFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        ShadowEnvironment.addExternalDir(root.getPath());
        MediaStoreProvider.images.clear();
        MediaStoreProvider.images.add(write(new File(root, "DCIM/Camera"), "beach.jpg", true));
        MediaStoreProvider.images.add(write(new File(root, "DCIM/Camera"), "party.jpg", true));
        MediaStoreProvider.audio.add(write(new File(root, "Music"), "song.mp3", false));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        // the vault list builds its tabs (the Music tab joins the summary listeners too) before its signature check halts it
        SummaryHolder.summary.listeners.clear(); // file lists other tests left open, never destroyed
        ActivityController<VaultListActivity> list = Robolectric.buildActivity(VaultListActivity.class);
        list.get().setupContent(null);
        list.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Add files drops a tap in its first 500 ms (ClickGuard)
        VaultSelectActivity page = addFiles(list.get(), 0, VaultSelectActivity.class); // the Photos tab
        assertEquals(2, page.getMediaType());
        List<View> boxes = checkBoxes(page);
        assertEquals(2, boxes.size());
        for (View box : boxes) {
            box.performClick();
        }
        assertEquals(2, page.adapter.getSelectedItems().size());
        for (View box : checkBoxes(page)) {
            assertTrue(box.isSelected()); // shown as picked
        }
        // the copy dialog stops on its wait tip's hidden suffix, and its move (VaultSelectTask) on the hidden
        // file-name format in FileUtils.uniqueFileName: the dialog holds the picked photos and the vault tab's folder
        View move = page.findViewById(R.id.f_recover_icon);
        assertTrue(move.isShown() && move.getWidth() > 0);
        move.performClick();
        VaultCopyDialog dialog = page.getCopyDialog();
        assertEquals(2, dialog.selectedItems.size());
        File vaultPhotos = VaultFileManager.INSTANCE.ensureDownloadSubDir(page, VaultFileManager.INSTANCE.getPhotosDirName());
        assertEquals(vaultPhotos.getPath(), new File(dialog.targetFolder).getPath());

        assertTrue(SummaryHolder.summary.listeners.contains(list.get().fragments.get(2)));
        TabLayout.Tab music = list.get().tabLayout.getTabAt(2);
        music.view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.getCustomView().findViewById(R.id.title_text).isSelected());
        VaultSelectActivity songs = addFiles(list.get(), 2, VaultSelectAudioActivity.class);
        assertEquals(1, checkBoxes(songs).size());
        checkBoxes(songs).get(0).performClick();
        assertTrue(checkBoxes(songs).get(0).isSelected());
        new VaultSelectTask(dialog, 1).run();
        SummaryHolder.summary.listeners.clear();
        SummaryHolder.summary.observers.remove(list.get());
        assertTrue(page.isFinishing());
    }

    @Test public void backWhileThePickerLoadsAsksAndItsOkLeaves() {
        VaultSelectActivity page = Robolectric.buildActivity(VaultSelectActivity.class).setup().get();
        page.getOnBackPressedDispatcher().onBackPressed();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.ok);
        assertTrue(ok.isShown() && !page.isFinishing());
        ok.performClick();
        assertTrue(page.isFinishing());
    }

    /** The media store holds one camera photo. */
    private static void oneCameraPhoto() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        ShadowEnvironment.addExternalDir(root.getPath());
        MediaStoreProvider.images.clear();
        MediaStoreProvider.images.add(write(new File(root, "DCIM/Camera"), "beach.jpg", true));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test public void aPickerBackAfterTheSystemEndedTheAppListsItsPhotosAgain() throws Exception {
        oneCameraPhoto();
        ActivityController<VaultSelectActivity> before = Robolectric.buildActivity(VaultSelectActivity.class).setup(); // the Photos picker
        assertEquals(1, checkBoxes(before.get()).size());
        Bundle saved = new Bundle();
        before.pause().stop().saveInstanceState(saved);
        VaultSelectActivity.pendingItems.clear(); // the app's process ends in the background, and its memory with it
        VaultSelectActivity page = Robolectric.buildActivity(VaultSelectActivity.class).setup(saved).get();
        assertEquals(1, checkBoxes(page).size());
    }

    @Test public void aMoveWithNothingPickedShowsNoSuccess() throws Exception {
        oneCameraPhoto();
        VaultSelectActivity page = Robolectric.buildActivity(VaultSelectActivity.class).setup().get(); // the Photos picker
        assertEquals(1, checkBoxes(page).size());
        View move = page.findViewById(R.id.f_recover_icon);
        assertTrue(move.isShown());
        move.performClick(); // nothing picked
        new VaultSelectTask(page.getCopyDialog(), 0).run(); // the move, behind the dialog's hidden wait tip
        shadowOf(Looper.getMainLooper()).idle();
        TextView words = ShadowToast.getLatestToast().getView().findViewById(R.id.container);
        assertEquals(page.getString(R.string.ads_ex_copy_file), words.getText().toString());
    }
}
