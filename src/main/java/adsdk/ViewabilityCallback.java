package adsdk;

import android.view.View;

/** What a viewability tracker tells its engine about one view; kind picks the engine. */
public class ViewabilityCallback {
    public final int kind;
    public final Object engine;
    public final View view;

    public ViewabilityCallback(int kind, Object engine, View view) {
        this.kind = kind;
        this.engine = engine;
        this.view = view;
    }
}
