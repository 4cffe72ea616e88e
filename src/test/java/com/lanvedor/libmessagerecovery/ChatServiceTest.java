/*
 * Exercises ChatService and the recovery pages built on it under Robolectric, feeding hand-built
 * notifications straight to the service and then querying the SQLite tables it fills. Page tests
 * build each activity or fragment, let asynchronous loads finish through settle, and act either
 * with performClick or with tap, which sends real touch events through the window. The media tests
 * share one set-up, keepPhotoAndVideo, that resets the media store and the file provider's cached
 * roots, lets the service's folder observers copy newly moved-in files to a keep folder, and then
 * deletes the originals. mediaTab then opens the hub on its second tab and waits for its rows.
 */
package com.lanvedor.libmessagerecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import app.ads.AdsInitializer;
import app.chatstore.ChatSession;
import app.chatstore.DeleteMediaBean;
import app.chatstore.MessageDao;
import app.chatstore.MultiRoleHolder;
import app.delegate.PermissionManager;
import app.list.AudioItemHolder;
import app.list.FileItemHolder;
import app.list.ToolItemHolder;
import app.recovery.ui.RecoveryResultFragment;
import app.recovery.ui.ScanResultFragment;
import app.recovery.ui.WhatsAppRecoveryFragment;
import app.time.DurationFormatter;
import app.tools.ResultWrapper;
import app.list.ImageItemHolder;
import app.ui.ItemViewHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.WaVideoPreviewActivity;
import melbenex.photosrecovery.allrecovery.ui.act.WhatsAppRecoveryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.StorageVolumeBuilder;
import testsupport.StorageDocumentsProvider;

/**
 * Job 5: chat notifications are kept in whats_chat / whats_chat_user, once each; other apps' are not.
 * The permission checklist asks for each access and ticks it once granted; stored chats list and open,
 * a withdrawn message marked deleted; a picked name's chats are deleted on confirm, other chats kept.
 * The chats tab's keep-running tip opens the request that the hub's permission set-up found.
 * WhatsApp media moved in and then deleted is kept and listed in the media tab.
 * There a photo picked by finger enables Delete and Recover, unpicked disables them; Delete removes only the pick.
 * A voice note played there moves its row's seek bar and time.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    /**
     * Wraps a notification with the given title and text as if posted by pkg at time when, with id
     * 1, no tag and zero uid, pid and score, so identical arguments give identical posts.
     */
    private static StatusBarNotification posted(String pkg, String title, String text, long when) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), when);
    }

    /**
     * Runs the query and returns how many rows it matched; the cursor is closed before returning.
     */
    private static int count(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    /**
     * Polls up to 100 times until done is true: each pass sleeps 20 ms so worker threads progress
     * and advances the main looper 100 ms so their posted UI work runs. It returns quietly on
     * timeout, so callers assert the outcome themselves.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Sets the all-files-access app op for this app's own uid and package, which the checklist's
     * third row reflects.
     */
    private static void setAllFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test public void keepsEachChatMessageOnce() {
        ChatService service = Robolectric.setupService(ChatService.class);
        // The same post twice, with identical title, text and time, must yield one stored row.
        service.onNotificationPosted(posted("com.whatsapp", "Family", "see you at six", 1_700_000_000_000L));
        service.onNotificationPosted(posted("com.whatsapp", "Family", "see you at six", 1_700_000_000_000L));
        // A post from an unrelated package must not be stored at all.
        service.onNotificationPosted(posted("com.example.mail", "Boss", "report", 1_700_000_001_000L));
        // A post from the second chat package is expected in whats_chat_user, tagged with
        // chatPackage 2.
        service.onNotificationPosted(posted("com.whatsapp.w4b", "Shop", "order ready", 1_700_000_002_000L));
        SQLiteDatabase db = new MessageDao().getDatabase();
        assertEquals(1, count(db, "SELECT * FROM whats_chat WHERE group_name = ? AND sender_content = ?", "Family", "see you at six"));
        assertEquals(0, count(db, "SELECT * FROM whats_chat WHERE group_name = ?", "Boss"));
        assertEquals(1, count(db, "SELECT * FROM whats_chat_user WHERE group_name = ? AND chatPackage = 2", "Shop"));
    }

    @Test public void checklistRowsAskForTheirAccessAndTickWhenGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // All-files access starts refused, so the checklist cannot be complete when it opens.
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
        // Registers a primary, emulated, mounted volume at external storage so the storage manager
        // can report it for the folder request.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build());
        // Makes both settings intents resolvable through the package manager, so each request has
        // a page to start.
        for (String action : new String[]{"android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", Intent.ACTION_OPEN_DOCUMENT_TREE}) {
            ResolveInfo settings = new ResolveInfo(); // the device's pages for these requests
            settings.activityInfo = new ActivityInfo();
            settings.activityInfo.packageName = "com.android.settings";
            settings.activityInfo.name = "com.android.settings.Page";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), settings);
        }
        // Hosts the fragment in a plain FragmentActivity, so only the fragment's own behaviour is
        // in play.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WhatsAppRecoveryFragment page = new WhatsAppRecoveryFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle(() -> page.adapter.getItemCount() == 3);
        assertEquals(903, ((ResultWrapper) page.adapter.items.get(1)).value);
        // With accesses still missing, the continue button stays off.
        assertFalse(page.continueButton.isEnabled());

        ShadowActivity shadow = shadowOf(host.get());
        Intent[] asked = new Intent[3];
        // Clicks each row's badge in turn and collects the activity it starts; waiting on peek
        // first allows for a start posted after the click.
        for (int i = 0; i < 3; i++) {
            ((ToolItemHolder) page.recyclerView.findViewHolderForAdapterPosition(i)).badge.performClick();
            settle(() -> shadow.peekNextStartedActivity() != null);
            asked[i] = shadow.getNextStartedActivity();
        }
        assertEquals("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", asked[0].getAction());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked[1].getAction());
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked[2].getAction());

        // granted on the device: WhatsApp's media folder picked, then notification access and all files in settings
        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia");
        // Answers the folder request as the system picker would, with the chosen tree and read
        // plus persistable grant flags.
        shadow.receiveResult(asked[1], Activity.RESULT_OK, new Intent().setData(folder)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        // The folder row ticks once that result is handled.
        settle(() -> ((ResultWrapper) page.adapter.items.get(1)).selected);
        // Notification access is granted by naming ChatService's flattened component in the secure
        // setting that lists enabled listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, ChatService.class).flattenToString());
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming the host makes the page check again, as on return from the settings
        // pages, after which continue turns on.
        host.pause().resume();
        settle(() -> page.continueButton.isEnabled());
        assertTrue(page.continueButton.isEnabled());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, ((ToolItemHolder) page.recyclerView.findViewHolderForAdapterPosition(i)).arrow.getVisibility());
        }
    }

    @Test public void storedChatsListOnOpenAndOpenTheirMessages() throws Exception {
        ChatService service = Robolectric.setupService(ChatService.class);
        // Two messages go to Team and one to Ann.
        service.onNotificationPosted(posted("com.whatsapp", "Team", "standup at ten", 1_700_000_010_000L));
        service.onNotificationPosted(posted("com.whatsapp", "Team", "moved to eleven", 1_700_000_011_000L));
        service.onNotificationPosted(posted("com.whatsapp", "Ann", "call me", 1_700_000_012_000L));
        // The fourth post carries the same time as the second; the expected result, two messages
        // with the later one marked deleted and its text kept, shows such a post marks the earlier
        // message instead of adding one.
        service.onNotificationPosted(posted("com.whatsapp", "Team", "withdrawn", 1_700_000_011_000L)); // WhatsApp's re-post of a withdrawn message
        WhatsAppRecoveryActivity hub = Robolectric.buildActivity(WhatsAppRecoveryActivity.class).setup().get();
        ScanResultFragment chats = (ScanResultFragment) hub.fragments.get(0);
        List<String> names = new ArrayList<>();
        // Rebuilds the names on each poll, since the list fills asynchronously.
        settle(() -> {
            names.clear();
            for (Object chat : chats.adapter.items) names.add(((ChatSession) chat).groupName);
            return names.contains("Team") && names.contains("Ann");
        });
        assertTrue(names.toString(), names.contains("Team") && names.contains("Ann"));

        // Scrolls the row into place and lays it out, so its view holder exists to be clicked.
        chats.recyclerView.scrollToPosition(names.indexOf("Team"));
        shadowOf(Looper.getMainLooper()).idle();
        chats.recyclerView.findViewHolderForAdapterPosition(names.indexOf("Team")).itemView.performClick();
        // Robolectric records rather than launches the started activity, so its intent is used to
        // build the detail page by hand.
        Intent open = shadowOf(hub).getNextStartedActivity();
        WaChatDetailActivity detail = Robolectric.buildActivity(WaChatDetailActivity.class, open).setup().get();
        settle(() -> detail.messages.size() == 2);
        assertEquals(2, detail.messages.size());
        assertEquals("moved to eleven", detail.messages.get(1).senderContent);
        assertTrue(detail.messages.get(1).isTagDelete);
    }

    @Test public void confirmingDeleteRemovesThePickedNamesChats() throws Exception {
        ChatService service = Robolectric.setupService(ChatService.class);
        // Alice appears under both chat packages and Bob under one; deleting the name must clear
        // Alice's rows from both.
        service.onNotificationPosted(posted("com.whatsapp", "Alice", "lunch?", 1_700_000_020_000L));
        service.onNotificationPosted(posted("com.whatsapp.w4b", "Alice", "invoice sent", 1_700_000_021_000L));
        service.onNotificationPosted(posted("com.whatsapp", "Bob", "ok", 1_700_000_022_000L));
        ActivityController<WhatsAppRecoveryActivity> page = Robolectric.buildActivity(WhatsAppRecoveryActivity.class).setup();
        WhatsAppRecoveryActivity hub = page.get();
        ScanResultFragment chats = (ScanResultFragment) hub.fragments.get(0);
        List<String> rows = new ArrayList<>();
        // Refreshes rows from the adapter and reports whether Alice is listed; it is reused below,
        // negated, to wait for her removal.
        BooleanSupplier listed = () -> {
            rows.clear();
            for (Object chat : chats.adapter.items) rows.add(((ChatSession) chat).groupName);
            return rows.contains("Alice");
        };
        settle(() -> listed.getAsBoolean() && rows.contains("Bob"));
        chats.recyclerView.scrollToPosition(rows.indexOf("Alice"));
        shadowOf(Looper.getMainLooper()).idle();
        ((FileItemHolder) chats.recyclerView.findViewHolderForAdapterPosition(rows.indexOf("Alice"))).icon.performClick();
        page.pause().saveInstanceState(new Bundle()).stop(); // the user leaves with Alice picked, opens the chats anew from elsewhere, and comes back
        // A second hub opens while the first is stopped, then the first resumes; the delete that
        // follows must still act on the pick made before leaving.
        Robolectric.buildActivity(WhatsAppRecoveryActivity.class).setup();
        page.start().resume();
        chats.actionButton.performClick();
        // Confirms in the dialog that the action button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRetry).performClick();

        SQLiteDatabase db = new MessageDao().getDatabase();
        settle(() -> !listed.getAsBoolean());
        // A count of 0 covers both of Alice's rows, one per package.
        assertEquals(0, count(db, "SELECT * FROM whats_chat WHERE group_name = ?", "Alice"));
        assertEquals(1, count(db, "SELECT * FROM whats_chat WHERE group_name = ?", "Bob"));
        assertTrue(rows.toString(), rows.contains("Bob"));
    }

    @Test public void whatsAppMediaMovedInThenDeletedShowsInTheMediaTab() throws Exception {
        // Runs the shared set-up, then opens the media tab.
        keepPhotoAndVideo();
        RecoveryResultFragment tab = mediaTab();
        assertEquals(3, tab.resultsAdapter.getItemCount()); // a day's header, the video, the photo
        assertTrue(tab.resultsAdapter.getItemAt(0).isHeader());
    }

    @Config(qualifiers = "w360dp-h760dp") // a phone's screen
    @Test public void pickingMediaByFingerEnablesDeleteWhichRemovesOnlyThePick() throws Exception {
        // kept is the folder holding the copies; the delete must remove the photo's copy and leave
        // the video's.
        File kept = keepPhotoAndVideo();
        RecoveryResultFragment tab = mediaTab();
        int photoRow = ((DeleteMediaBean) tab.resultsAdapter.getItemAt(1)).itemType == 1 ? 1 : 2; // WhatsApp's types: 1 photo, 2 video
        tab.resultsList.scrollToPosition(photoRow);
        shadowOf(Looper.getMainLooper()).idle();
        View circle = ((ItemViewHolder) tab.resultsList.findViewHolderForAdapterPosition(photoRow)).clickTarget;
        // The first tap picks the photo, the second unpicks it, and the third picks it again for
        // the delete.
        tap(tab.getActivity().getWindow(), circle);
        assertTrue(tab.previousButton.isEnabled() && tab.nextButton.isEnabled());
        tap(tab.getActivity().getWindow(), circle);
        assertFalse(tab.previousButton.isEnabled() || tab.nextButton.isEnabled());
        tap(tab.getActivity().getWindow(), circle);
        // previousButton acts as Delete here; the dialog's btnRetry confirms it.
        tap(tab.getActivity().getWindow(), tab.previousButton);
        tap(ShadowDialog.getLatestDialog().getWindow(), ShadowDialog.getLatestDialog().findViewById(R.id.btnRetry));
        SQLiteDatabase db = MultiRoleHolder.getInstance().getDatabase();
        // Waits until one stored row with integer_extend_1 of 1 remains of the two the set-up
        // made.
        settle(() -> count(db, "SELECT * FROM download_file WHERE integer_extend_1 = ?", "1") == 1);
        // That row has fileType 2, matching the video whose file is still present.
        assertEquals(1, count(db, "SELECT * FROM download_file WHERE integer_extend_1 = ? AND fileType = ?", "1", "2"));
        assertFalse(new File(kept, "WhatsApp Images/IMG-1.jpg").exists());
        assertTrue(new File(kept, "WhatsApp Video/VID-1.mp4").exists());
    }

    @Config(qualifiers = "w360dp-h760dp")
    @Test public void aVideosThumbnailOpensItsPreviewWhoseRecoverAsksToGoOn() throws Exception {
        keepPhotoAndVideo();
        RecoveryResultFragment tab = mediaTab();
        // The video sits in row 1 or 2 depending on sort order; itemType 2 marks it.
        int videoRow = ((DeleteMediaBean) tab.resultsAdapter.getItemAt(1)).itemType == 2 ? 1 : 2;
        tab.resultsList.scrollToPosition(videoRow);
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the thumbnail rather than the pick circle, which is expected to open the preview.
        tap(tab.getActivity().getWindow(), ((ImageItemHolder) tab.resultsList.findViewHolderForAdapterPosition(videoRow)).thumbnail);
        Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(WaVideoPreviewActivity.class.getName(), started.getComponent().getClassName());
        // Creation is run alone so its exception can be caught; visible then attaches the window
        // so its views can be tapped.
        ActivityController<WaVideoPreviewActivity> controller = Robolectric.buildActivity(WaVideoPreviewActivity.class, started);
        try {
            controller.create();
        } catch (RuntimeException unsigned) {
            // the signature check throws after the page has set itself up
        }
        WaVideoPreviewActivity preview = controller.visible().get();
        assertEquals(View.GONE, preview.findViewById(R.id.wa_gif_player_view).getVisibility()); // the video has the page, not an empty GIF pane
        // Recover on the preview opens a dialog whose message text is compared with the string
        // resource.
        tap(preview.getWindow(), preview.findViewById(R.id.recover_btn));
        assertEquals(preview.getString(R.string.message_recoverable_save_to_external_card_message2),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }

    @Config(qualifiers = "w360dp-h760dp")
    @Test public void aPlayingVoiceNoteMovesItsRowsSeekBarAndTime() throws Exception {
        // keepPhotoAndVideo returns the keep folder, so this path is the voice note's copy, not
        // the deleted original.
        File voice = new File(keepPhotoAndVideo("WhatsApp Voice Notes/PTT-1.opus"), "WhatsApp Voice Notes/PTT-1.opus");
        // Gives the player a 9000 ms length with no preparation delay for that path, so playback
        // advances on the shadow clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        RecoveryResultFragment tab = mediaTab();
        AudioItemHolder row = null;
        // Walks the rows from index 1, scrolling each into view, until one binds as an audio row.
        for (int i = 1; row == null && i < tab.resultsAdapter.getItemCount(); i++) {
            tab.resultsList.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            row = tab.resultsList.findViewHolderForAdapterPosition(i) instanceof AudioItemHolder ? (AudioItemHolder) tab.resultsList.findViewHolderForAdapterPosition(i) : null;
        }
        tap(tab.getActivity().getWindow(), row.toggleButton);
        // 3.5 s of looper time should move the bar at least 2 s into the note.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(row.seekBar.getProgress() >= 2000); // the seek bar and time follow the sound
        assertEquals(DurationFormatter.format(row.seekBar.getProgress()), row.timeText.getText().toString());
        tab.resultsList.scrollToPosition(row.getBindingAdapterPosition()); // the row, grown by its bar, shown whole
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2]; // a finger holds the bar at 80% across a tick, then lets go
        row.seekBar.getLocationInWindow(at);
        // from is the left end of the bar's track and to is 80% across it; with a 9000 ms note
        // that is about 7200 ms, hence the check for more than 6500.
        float from = at[0] + row.seekBar.getPaddingLeft(), to = from + 0.8f * (row.seekBar.getWidth() - row.seekBar.getPaddingLeft() - row.seekBar.getPaddingRight());
        float y = at[1] + row.seekBar.getHeight() / 2f;
        View root = tab.getActivity().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from + 1, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, from + ViewConfiguration.get(root.getContext()).getScaledTouchSlop() + 2, y, 0)); // past the bar's slop, not the pager's
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        // The progress the finger set; after 1 s more it must not have moved with playback, and
        // the time text must show it.
        int held = row.seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(held > 6500 && row.seekBar.getProgress() == held && row.timeText.getText().toString().equals(DurationFormatter.format(held)));
        // Lifting the finger should seek the player to at least that point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.audioPlayer.getCurrentPosition() >= held);
        tap(tab.getActivity().getWindow(), row.toggleButton); // Play on the row that plays pauses it
        assertFalse(AdsInitializer.isPlaying() || row.toggleButton.isSelected());
    }

    @Config(qualifiers = "w360dp-h760dp")
    @Test public void aPlayingVoiceNoteScrolledAwayAndBackShowsItsBarAgain() throws Exception {
        // Twenty voice notes make the list long enough to scroll a row out of view.
        String[] notes = new String[20];
        for (int i = 0; i < notes.length; i++) notes[i] = "WhatsApp Voice Notes/PTT-" + i + ".opus";
        File voice = new File(keepPhotoAndVideo(notes), notes[0]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        RecoveryResultFragment tab = mediaTab();
        int at = 1;
        while (!(tab.resultsAdapter.getItemAt(at) instanceof DeleteMediaBean) || !((DeleteMediaBean) tab.resultsAdapter.getItemAt(at)).entity.filePath.endsWith("PTT-0.opus")) at++;
        // away is the end farther from the row: the last row if it sits in the first half, else
        // row 0.
        int last = tab.resultsAdapter.getItemCount() - 1, away = at < last / 2 ? last : 0;
        tab.resultsList.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        tap(tab.getActivity().getWindow(), ((AudioItemHolder) tab.resultsList.findViewHolderForAdapterPosition(at)).toggleButton);
        tab.resultsList.scrollToPosition(away);
        shadowOf(Looper.getMainLooper()).idle();
        // The playing row is off screen with no view holder, and the tab's loading animation is
        // showing.
        assertTrue(tab.resultsList.findViewHolderForAdapterPosition(at) == null && tab.loadingAnimation.getVisibility() == View.VISIBLE);
        tab.resultsList.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        // Back in view, the rebound row shows its player container again.
        assertEquals(View.VISIBLE, ((AudioItemHolder) tab.resultsList.findViewHolderForAdapterPosition(at)).container.getVisibility());
    }

    /** A finger's tap at the view's place in its window, drawn first as a screen is, which must show it. */
    private static void tap(Window window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = window.getDecorView();
        // Draws the decor into a full-size bitmap so drawing happens as on a screen before the
        // touch is sent.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Fails if the view is hidden, has no size, or its centre lies outside the window, so a
        // missed tap cannot pass unnoticed.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point form a tap; idle then runs what the click
        // posts.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A WhatsApp photo and video (and more media) moved in, kept, then deleted from WhatsApp; returns the keep folder. */
    private static File keepPhotoAndVideo(String... more) throws Exception {
        MultiRoleHolder.instance = null; // a new process: the store and the file provider's roots are this test's files
        // FileProvider keeps its roots by authority in a private static map; clearing it through
        // reflection makes them be read again for this test's files.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // The media folder under external storage whose tree URI is granted below.
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        File photo = new File(media, "WhatsApp Images/IMG-1.jpg");
        File video = new File(media, "WhatsApp Video/VID-1.mp4");
        // Both folders must be newly made; the extra ones may share a folder, so their mkdirs
        // result is ignored.
        assertTrue(photo.getParentFile().mkdirs() && video.getParentFile().mkdirs());
        List<File> moved = new ArrayList<>(List.of(photo, video));
        for (String name : more) {
            moved.add(new File(media, name));
            moved.get(moved.size() - 1).getParentFile().mkdirs();
        }
        // Serves the external storage documents authority from the test provider.
        Robolectric.setupContentProvider(StorageDocumentsProvider.class, "com.android.externalstorage.documents");
        // Takes read access on the media folder's tree, as an earlier pick in the checklist would
        // leave it.
        app.getContentResolver().takePersistableUriPermission(Uri.parse("content://com.android.externalstorage.documents/tree/"
                + "primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia"), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ChatService service = Robolectric.setupService(ChatService.class);
        // Connecting the listener sets up the service's folder observers; idle runs what it posts.
        service.onListenerConnected();
        shadowOf(Looper.getMainLooper()).idle();

        // The photo is a real 8 by 8 JPEG so it can be decoded; every other file gets four bytes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (File file : moved.subList(1, moved.size())) {
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        }
        for (File file : moved) { // the device's "moved in", which the file system here reports as created
            // observers is keyed by folder path, and the event names the file within that folder.
            service.observers.get(file.getParent()).onEvent(FileObserver.MOVED_TO, file.getName());
        }
        // Copies land in WhatsDelete under the app's external Downloads folder, one subfolder per
        // source folder name.
        File kept = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "WhatsDelete");
        settle(() -> moved.stream().allMatch(file -> new File(kept, file.getParentFile().getName() + "/" + file.getName()).exists()));
        // Originals are removed only after every copy exists, so the copies are all that remain.
        assertTrue(moved.stream().allMatch(File::delete));
        SQLiteDatabase db = MultiRoleHolder.getInstance().getDatabase();
        // Waits until the store holds one row per moved file with integer_extend_1 of 1.
        settle(() -> count(db, "SELECT * FROM download_file WHERE integer_extend_1 = ?", "1") == moved.size());
        return kept;
    }

    private static RecoveryResultFragment mediaTab() throws Exception {
        WhatsAppRecoveryActivity hub = Robolectric.buildActivity(WhatsAppRecoveryActivity.class).setup().get();
        RecoveryResultFragment tab = (RecoveryResultFragment) hub.fragments.get(1);
        hub.viewPager.setCurrentItem(1, false); // the swipe to the tab done: it runs on draws, which do not come here
        // Scrolls to row 2 on every poll, since the list can fill after the first call, and
        // reports whether that row has bound.
        BooleanSupplier lastRowShown = () -> {
            tab.resultsList.scrollToPosition(2);
            return tab.resultsList.findViewHolderForAdapterPosition(2) instanceof ItemViewHolder;
        };
        settle(lastRowShown);
        assertTrue(lastRowShown.getAsBoolean());
        return tab;
    }

    @Test public void keepRunningTipOpensTheRequestTheHubSetUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo settings = new ResolveInfo(); // the device's battery-optimisation page
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Page";
        // The battery request names this app's package, and only that exact intent is made
        // resolvable.
        Intent battery = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(battery, settings);
        // Setting up MainActivity runs the permission set-up; the wait ends once PermissionManager
        // reports the request available.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> PermissionManager.getInstance().isProtectAvailable());

        WhatsAppRecoveryActivity hub = Robolectric.buildActivity(WhatsAppRecoveryActivity.class).setup().get();
        ScanResultFragment chats = (ScanResultFragment) hub.fragments.get(0);
        // With no stored chats the empty layout shows, and it carries the keep-running tip.
        assertEquals(View.VISIBLE, chats.emptyLayout.getVisibility());
        chats.emptyLayout.performClick();
        // The started intent is the battery-optimisation request registered above.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(hub).getNextStartedActivity().getAction());
    }
}
