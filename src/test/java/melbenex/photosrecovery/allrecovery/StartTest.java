/*
 * Starts the splash screen, lets its delayed work run, and reads which activity it launches. The
 * route is chosen from flags on the shared RemoteConfig instance. With the defaults it leads to
 * the language page, with the language and guide steps off it leads to the paywall, and with the
 * paywall also off it leads to the hub.
 */
package melbenex.photosrecovery.allrecovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.config.RemoteConfig;
import java.time.Duration;
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher routes a first start to the language page, an unpaid user past the guide to the paywall, then to the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static String nextScreenAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Twenty virtual seconds lets any delayed hand-off posted by the splash run; if nothing is
        // started, next stays null and the getComponent call below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test public void firstStartOpensTheLanguagePage() {
        assertEquals(LanguageEntranceActivity.class.getName(), nextScreenAfterSplash());
    }

    @Test public void languageAndGuideDoneOpensThePaywallThenTheHub() {
        RemoteConfig config = RemoteConfig.getInstance();
        config.isShowLanguage = false;
        config.isNeedShowNewUserGuide = false;
        assertEquals(NewBillingPageActivity.class.getName(), nextScreenAfterSplash());
        // The earlier flags stay set on the same config instance, so only the paywall flag changes
        // for the second route.
        config.isNeedShowNewBilling = false;
        assertEquals(MainActivity.class.getName(), nextScreenAfterSplash());
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
