/*
 * Media list for screenshots: the inherited list screen takes its fixed media type (7) and sort
 * type (11) from these two overrides.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import app.selmevio.BaseMediaListActivity;

public class ScreenshotsResultActivity extends BaseMediaListActivity {
    @Override
    public final int getSortType() {
        return 11;
    }

    @Override
    public final int getMediaType() {
        return 7;
    }
}
