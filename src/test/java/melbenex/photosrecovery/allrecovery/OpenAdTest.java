package melbenex.photosrecovery.allrecovery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the app-open ad page counts its loading time down and, with no ad shown, leaves when it runs out. */
@RunWith(RobolectricTestRunner.class)
public class OpenAdTest {
    @Test public void openAdPageLeavesWhenItsLoadingTimeRunsOut() {
        // the debug config picks the timed page (the ad flags are hidden strings) and its 7 s limit
        boolean forceOpenAd = app.ads.callbacks.RemoteConfig.getInstance().forceOpenAd;
        app.config.RemoteConfig.getInstance().openDebug = true;
        app.ads.callbacks.RemoteConfig.getInstance().forceOpenAd = false;
        try {
            OpenAdLoadingActivity page = Robolectric.buildActivity(OpenAdLoadingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(page.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(page.isFinishing());
        } finally {
            app.config.RemoteConfig.getInstance().openDebug = false;
            app.ads.callbacks.RemoteConfig.getInstance().forceOpenAd = forceOpenAd;
        }
    }
}
