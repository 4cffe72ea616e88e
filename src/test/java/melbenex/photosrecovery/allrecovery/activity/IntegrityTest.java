package melbenex.photosrecovery.allrecovery.activity;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10 and 18: the vault opens only in a build signed with the app's key; this one is not. */
@RunWith(RobolectricTestRunner.class)
public class IntegrityTest {
    @Test public void vaultRefusesAForeignSignature() {
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(VaultPinActivity.class).setup());
    }
}
