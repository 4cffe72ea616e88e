/*
 * Runs the billing page through Robolectric's full lifecycle, then checks that the page stays open
 * and that opening it leaves the shared billing repository's user unpaid.
 */
package melbenex.photosrecovery.allrecovery;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.billing.BillingRepositoryHolder;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the paywall shows over the store stand-in, and nothing makes the user premium. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    @Test public void paywallShowsAndUserStaysUnpaid() {
        Activity page = Robolectric.buildActivity(NewBillingPageActivity.class).setup().get();
        assertFalse(page.isFinishing());
        // This reads the repository through the static holder, the same object whose isPremium
        // flag EnhanceSaveTest sets and then resets in a finally block.
        assertFalse(BillingRepositoryHolder.repository.isVip());
    }
}
