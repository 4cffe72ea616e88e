/*
 * Opens the recovery history page and waits two virtual seconds for its tab lists to load. It then
 * checks for four tabs, the first titled Photos, with the pager on the first page.
 */
package melbenex.photosrecovery.allrecovery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the recovery history opens with its four type tabs titled, photos first. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryHistoryTest {
    @Test public void historyShowsOneTitledTabPerType() {
        RecoveryHistoryActivity page = Robolectric.buildActivity(RecoveryHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the tabs' lists load
        assertEquals(4, page.tabLayout.getTabCount());
        // The literal title means this check depends on the default English resources.
        assertEquals("Photos", page.tabLayout.getTabAt(0).getText().toString());
        assertEquals(0, page.viewPager.getCurrentItem());
    }
}
