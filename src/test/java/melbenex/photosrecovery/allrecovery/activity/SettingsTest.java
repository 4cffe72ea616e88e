package melbenex.photosrecovery.allrecovery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.app.f.FeedbackActivity;
import melbenex.photosrecovery.allrecovery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the settings page opens the feedback form, with the app's package, and the policy page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test public void settingsOpenFeedbackAndPolicy() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.feedbackItem).performClick();
        Intent feedback = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(page.getPackageName(), feedback.getStringExtra("es_pa"));
        page.findViewById(R.id.policyItem).performClick();
        assertEquals(PolicyOverloadActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
