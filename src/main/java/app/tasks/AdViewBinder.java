/*
 * Contract for an object that supplies an ad renderer and binds or unbinds a view.
 */
package app.tasks;

import android.view.View;

import java.util.List;

import app.adinfo.AdInfo;
import app.adrequest.AdRequest2;

public interface AdViewBinder {
    AdInfo getAdRenderer();

    void unregisterView();

    void bindView(View view, List list, AdRequest2 adRequest2);
}
