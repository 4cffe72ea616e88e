/*
 * Opens the enhance, save and finish pages with a ScanResultItem stored under an empty extra key,
 * then drives them with clicks, looper idling and short real sleeps wherever work leaves the main
 * thread. openEnhancePage first writes a small JPEG to the cache dir, and openFinishPage steps the
 * lifecycle by hand so that a create which throws still yields a resumed page. The paid test sets
 * the static premium flag and restores it in a finally block. The finish test clears the stored
 * prefs between its two visits.
 */
package melbenex.photosrecovery.allrecovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ads2.PrefsHelper;
import androidx.appcompat.app.f.FeedbackActivity;
import app.billing.BillingRepositoryHolder;
import app.dialog.RecoveryProgressDialog;
import app.storage.ScanResultItem;
import app.tasks.AdManager;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the enhance page's ad and paid paths end in words the user sees; the save page's compare panel leaves the page; the finish page names the photo a photo, its buttons work and Exit on its prompt closes it. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceSaveTest {
    @Test public void comparePanelCloseLeavesThePage() {
        ScanResultItem photo = new ScanResultItem();
        photo.path = RuntimeEnvironment.getApplication().getCacheDir() + "/enhanced.jpg";
        // the page's extra keys are hidden strings, read here as the empty key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnhanceSaveActivity.class).putExtra("", photo);
        EnhanceSaveActivity page = Robolectric.buildActivity(EnhanceSaveActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        // A positive height shows the button was laid out and visible, not merely present in the
        // view tree.
        assertTrue(page.findViewById(R.id.enhance_save_more_options).getHeight() > 0);
        page.showCompareDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.compareDialog.isShowing());
        // The compare dialog's close button carries the btn_terms_privacy id; one click both
        // dismisses the dialog and finishes the page.
        page.compareDialog.findViewById(melbenex.photosrecovery.allrecovery.R.id.btn_terms_privacy).performClick();
        assertTrue(page.isFinishing());
        assertFalse(page.compareDialog.isShowing());
    }

    @Test public void finishPageHasOneBackAndHomeAndOpensFeedbackAndExitCloses() throws Exception {
        EnhanceFinishActivity page = openFinishPage();
        page.findViewById(R.id.ll_next_btn).performClick(); // Continue: the prompt shows on a first visit
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick(); // Exit
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        AdManager settings = AdManager.getInstance();
        // The rated flag is written off the main thread, so this waits up to about one second in
        // 20 ms steps.
        for (int i = 0; i < 50 && !settings.isRated(); i++) Thread.sleep(20);
        assertTrue(settings.isRated()); // the prompt counts as answered
        ((PrefsHelper) settings.getStorage()).prefs.edit().clear().commit();
        page = openFinishPage();
        ViewGroup toolbar = page.findViewById(R.id.toolbar);
        // The toolbar must have exactly two children: index 0 is back and index 1 is home, as the
        // clicks below rely on.
        assertEquals(2, toolbar.getChildCount());
        View feedback = page.findViewById(R.id.ll_feedback_btn);
        assertTrue(feedback.isShown() && feedback.getHeight() > 0);
        feedback.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        toolbar.getChildAt(1).performClick(); // home
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Home starts the hub without finishing this page; only back finishes it.
        assertFalse(page.isFinishing());
        toolbar.getChildAt(0).performClick(); // back
        assertTrue(page.isFinishing());
    }

    @Test public void finishPageNamesTheSavedPhotoAPhoto() {
        EnhanceFinishActivity page = openFinishPage();
        TextView result = page.findViewById(R.id.id_next_action_count_result);
        assertTrue(result.isShown() && result.getHeight() > 0);
        // For a single photo, the result line must read the selected_image_space string.
        assertEquals(page.getString(R.string.selected_image_space), result.getText().toString());
    }

    @Test public void adThatDoesNotFillClosesTheWait() throws Exception {
        EnhanceActivity page = openEnhancePage();
        assertTrue(page.findViewById(R.id.enhance_more_options).getHeight() > 0);
        page.findViewById(R.id.enhance_more_options).performClick();
        assertTrue(page.cachedState.isShowing());
        // One virtual second is enough for the ad load to end without a fill and dismiss the wait
        // dialog, after which the enhance_failed toast is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.cachedState.isShowing());
        assertEquals(page.getString(R.string.enhance_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test public void paidEnhanceRunsAndEndsInItsError() throws Exception {
        EnhanceActivity page = openEnhancePage();
        page.findViewById(R.id.enhance_start).performClick();
        // The start button opens the paywall for a result; replaying RESULT_OK with isPremium set
        // lets the page continue as a paid user.
        Intent paywall = shadowOf(page).getNextStartedActivityForResult().intent;
        BillingRepositoryHolder.repository.isPremium = true;
        try {
            shadowOf(page).receiveResult(paywall, Activity.RESULT_OK, null);
            RecoveryProgressDialog dialog = (RecoveryProgressDialog) page.recoveryHelper.target;
            assertTrue(dialog.isShowing());
            // Polls up to 100 rounds, each one a 50 ms real sleep for the background work plus 100
            // virtual ms of looper time for the callbacks it posts.
            for (int i = 0; i < 100 && dialog.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // the photo caching and the server addresses hang on hidden strings: the run ends in EnhanceError -101
            assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("EnhanceError(errorType=-101")));
            assertFalse(dialog.isShowing());
            // The toast has a custom view, so its words are read from the container TextView
            // instead of through getTextOfLatestToast.
            TextView words = ShadowToast.getLatestToast().getView().findViewById(R.id.container);
            assertEquals(page.getString(R.string.not_support_format), words.getText().toString());
        } finally {
            // This is reset in finally so that a failed assertion does not leave the shared
            // repository premium for later tests.
            BillingRepositoryHolder.repository.isPremium = false;
        }
    }

    /**
     * Builds the finish page step by step. A throw from create is caught, and start, resume and
     * visible still run on the same controller, so the returned page is attached and laid out.
     */
    private static EnhanceFinishActivity openFinishPage() {
        ScanResultItem photo = new ScanResultItem();
        photo.path = RuntimeEnvironment.getApplication().getCacheDir() + "/enhanced.jpg";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnhanceFinishActivity.class).putExtra("", photo);
        ActivityController<EnhanceFinishActivity> controller = Robolectric.buildActivity(EnhanceFinishActivity.class, intent);
        try {
            controller.create();
        } catch (RuntimeException unsigned) {
            // the signature check throws after the page has set itself up
        }
        return controller.start().resume().visible().get();
    }

    /**
     * Writes a 64 by 64 ARGB bitmap as a JPEG at quality 90 into the cache dir, so the page gets a
     * real, decodable file at the item's path.
     */
    private static EnhanceActivity openEnhancePage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ScanResultItem photo = new ScanResultItem();
        photo.path = file.getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnhanceActivity.class).putExtra("", photo);
        return Robolectric.buildActivity(EnhanceActivity.class, intent).setup().get();
    }
}
