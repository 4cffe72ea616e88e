/*
 * Records the state of one viewability measurement: the creative type chosen in create, the view
 * and friendly obstructions registered on it, and start and finish flags. The object only stores
 * these values. start and finish just set flags, and finish also drops the view.
 */
package adsdk;

import android.content.Context;
import android.view.View;

import com.iab.omid.library.corpmailru.adsession.CreativeType;

import obstruction.FriendlyObstruction;

import java.util.ArrayList;

import app.tasks.BaseOverlay;

/** A viewability measurement session for one creative: its view, friendly obstructions, start and finish. */
public class OmSession {
    public final CreativeType creativeType;
    public final ArrayList<FriendlyObstruction> obstructions = new ArrayList<>();
    public View adView;
    public boolean started;
    public boolean finished;

    public OmSession(CreativeType creativeType) {
        this.creativeType = creativeType;
    }

    // kind 2 measures an end card
    public static OmSession create(BaseOverlay banner, int kind, Object extra, Context context) {
        // Only HtmlBanner overlays count as HTML display; any other overlay, or null, is native.
        // The kind, extra and context arguments do not change the result.
        return new OmSession(banner instanceof HtmlBanner ? CreativeType.HTML_DISPLAY : CreativeType.NATIVE_DISPLAY);
    }

    public void registerView(View view) {
        adView = view;
    }

    public void addObstruction(FriendlyObstruction obstruction) {
        obstructions.add(obstruction);
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
        // Dropping the view stops a finished session from holding the ad's view tree.
        adView = null;
    }
}
