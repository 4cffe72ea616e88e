/*
 * Checks under Robolectric that LocaleUtils.findLocale gives some codes a region, keeps others as
 * a bare language, and falls back to the system locale for an unknown code.
 */
package app.platform2;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: a chosen language code becomes the app's locale; unlisted codes fall back to the system's. */
@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {
    @Test public void listedCodesGetTheirRegionUnlistedFallBack() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals(new Locale("pt", "BR"), LocaleUtils.findLocale(context, "pt"));
        assertEquals(new Locale("in", "ID"), LocaleUtils.findLocale(context, "in"));
        assertEquals(Locale.ENGLISH, LocaleUtils.findLocale(context, "en"));
        assertEquals(new Locale("de"), LocaleUtils.findLocale(context, "de"));
        // Compared with getSystemLocale's own result rather than a fixed locale, so the fallback
        // check holds whatever default the run starts with.
        assertEquals(LocaleUtils.getSystemLocale(), LocaleUtils.findLocale(context, "xx"));
    }
}
