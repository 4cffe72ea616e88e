package melbenex.photosrecovery.allrecovery.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.storage.ScanResultItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the enhanced photo's compare panel opens on the save page, and its close choice leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceSaveTest {
    @Test public void comparePanelCloseLeavesThePage() {
        ScanResultItem photo = new ScanResultItem();
        photo.path = RuntimeEnvironment.getApplication().getCacheDir() + "/enhanced.jpg";
        // the page's extra keys are hidden strings, read here as the empty key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnhanceSaveActivity.class).putExtra("", photo);
        EnhanceSaveActivity page = Robolectric.buildActivity(EnhanceSaveActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        page.showCompareDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.compareDialog.isShowing());
        page.compareDialog.findViewById(melbenex.photosrecovery.allrecovery.R.id.btn_terms_privacy).performClick();
        assertTrue(page.isFinishing());
        assertFalse(page.compareDialog.isShowing());
    }
}
