/*
 * Drives the settings page and the feedback form with clicks, then reads the intents and dialogs
 * they produce through Robolectric shadows. The theme test uses pickTheme to open the theme
 * dialog, tap a row and OK, then checks the stored mode, AppCompat's night mode and the label. The
 * feedback test submits with no reason, picks one, and submits again while polling for the mail
 * intent. It then tries both buttons of the leave dialog.
 */
package melbenex.photosrecovery.allrecovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.f.FeedbackActivity;
import androidx.appcompat.app.f.TermsOfUseActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.config.RemoteConfig;
import melbenex.photosrecovery.allrecovery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: the settings page opens the feedback form, with the app's package, the policy and terms pages, and applies the theme row picked; the form warns until a reason is picked. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test public void settingsOpenFeedbackAndPolicy() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no language chosen, the label is expected to read the system-default string.
        assertEquals(page.getString(R.string.system_default), ((TextView) page.findViewById(R.id.languageLabel)).getText().toString());
        page.findViewById(R.id.feedbackItem).performClick();
        Intent feedback = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback form receives the caller's package under the es_pa extra.
        assertEquals(page.getPackageName(), feedback.getStringExtra("es_pa"));
        page.findViewById(R.id.policyItem).performClick();
        assertEquals(PolicyOverloadActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.termsItem).performClick();
        Intent terms = shadowOf(page).getNextStartedActivity();
        assertEquals(TermsOfUseActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(page.getString(R.string.settings_terms), terms.getStringExtra("terms_title"));
    }

    /**
     * Each call opens a new theme dialog; idling first lets it appear, so getLatestDialog returns
     * this dialog and not an older one.
     */
    private static void pickTheme(SettingActivity page, int row) {
        page.findViewById(R.id.themeItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test public void themeRowsApplyTheirOwnMode() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        pickTheme(page, R.id.layout_light);
        // The light row stores 0 in the config's dayNightMode and maps to MODE_NIGHT_NO.
        assertEquals(0, RemoteConfig.getInstance().dayNightMode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(page.getString(R.string.theme_light), page.themeLabel.getText().toString());
        pickTheme(page, R.id.layout_dark);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(page.getString(R.string.theme_dark), page.themeLabel.getText().toString());
    }

    @Test public void feedbackReasonIsPickedAndSent() throws Exception {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView reasons = page.findViewById(R.id.reason_list);
        // Measuring and laying out by hand gives the list real rows, so getChildAt below returns
        // views instead of null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        ((EditText) page.findViewById(R.id.content_input)).setText("The scan finds nothing");
        TextView warning = page.findViewById(R.id.warning_view);
        assertEquals(View.INVISIBLE, warning.getVisibility());
        page.findViewById(R.id.submit_button).performClick();
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(page.getString(R.string.feedback_reason_warning), warning.getText().toString());
        // Row 1 is expected to be the Bugs reason; the tap both records the pick in the adapter
        // and recolours its label.
        reasons.getChildAt(1).performClick();
        assertEquals("Bugs", page.getReasonAdapter().getSelectedItems().get(0).getContent());
        TextView picked = reasons.getChildAt(1).findViewById(R.id.option_text_label);
        assertEquals(page.getColor(R.color.option_text_selected), picked.getCurrentTextColor());
        page.findViewById(R.id.submit_button).performClick();
        // The mail intent does not start right away, so this polls up to fifty times at 20 ms,
        // idling the main looper each round, until a start is queued.
        for (int i = 0; i < 50 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent mail = shadowOf(page).getNextStartedActivity();
        // The body's tag uses a full-width colon, so a plain colon would not match.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Tag：Bugs"));
        assertEquals("Feedback: " + page.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        page.findViewById(R.id.back_area).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Contact Us dismisses the leave dialog and keeps the form open; a second back press
        // brings the dialog again, and Maybe Later finishes the page.
        exit.findViewById(R.id.tvContactUs).performClick();
        assertTrue(!exit.isShowing() && !page.isFinishing());
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMaybeLater).performClick();
        assertTrue(page.isFinishing());
    }
}
